/*
 * Builds the screen for one chosen detail. init takes a DetailDTO out of the ChainRequest and
 * fills a two-column grid of captions and editable text fields from its Detail. It shows the
 * detail picture beside a barcode image and puts a save and cancel row underneath. Editing any
 * field, or changing the save button's text, reveals the hidden save button. Clicking the barcode
 * reveals four copy-count buttons. Cancel and settings redraw the current window with another
 * page, handing on the same ChainRequest, and every init rebuilds all controls first.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.model.Detail;
import eu.zenleria.slb.model.dto.DetailDTO;

import java.util.Objects;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.embed.swing.SwingFXUtils;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so the two pages it navigates to are injected as fields rather than
 * created here.
 */
@Component
public class SelectedDetailPage extends BasePage {
    @Autowired
    private BeginScanningPage beginScanning;
    @Autowired
    private SetupPage setupPage;

    /**
     * hBox carries the copy-count buttons, hBoxButton the save and cancel buttons, and vBox stacks
     * the root grid above that button row.
     */
    private HBox hBox;
    private HBox hBoxButton;
    private VBox vBox;

    /**
     * gridRoot is the outer two-column layout; gridParams is nested in its first column, third
     * row, and holds the weight, category and number rows.
     */
    private GridPane gridRoot;
    private GridPane gridParams;

    private Label nameDetailL;
    private Label weightAvgL;
    private Label weightMaxL;
    private Label weightMinL;
    private Label categoryL;
    private Label nomNumberL;

    /**
     * Values come from the Detail in initLabel, and each field gets a listener that reveals
     * saveBtn on a real change of text.
     */
    private TextField weightAvgDetailL;
    private TextField weightMinDetailL;
    private TextField weightMaxDetailL;
    private TextField categoryDetailL;
    private TextField nomNumberhDetailL;

    private Button cancelBtn;
    private Button editBtn;
    private Button saveBtn;
    /**
     * Copy-count buttons labelled 1, 2, 3 and 5; all start hidden and appear together when the
     * barcode image is clicked.
     */
    private Button copyOne;
    private Button copyTow;
    private Button copyThree;
    private Button copyFive;

    private ImageView imageDetail;
    private ImageView imageBarcode;

    /**
     * Initial visibility given to saveBtn in initBtn; false keeps the button hidden until an edit
     * reveals it.
     */
    private Boolean isVisible = false;

    private static final String WEIGHT_MIN = "Вес минимальный: ";
    private static final String WEIGHT_MAX = "Вес максимальный: ";
    private static final String WEIGHT_AVG = "Вес средний: ";
    private static final String CATEGORY = "Категория: ";
    private static final String NOMENCLATURE_NUMBER = "Номенклатурный номер: ";
    private static final String CANCEL_SCAN = "Отменить сканирование";
    private static final String EDIT = "Настройки";
    private static final String SAVE = "Сохранить";
    private static final String DETAIL_DTO = "detailDto";

    @Override
    public Pane init(ChainRequest chainRequest) {
        // Base components come first, then fresh controls. Every helper call below writes into
        // controls created by initWorkingComponents, so running them earlier would hit null
        // fields.
        initBaseComponents();
        initWorkingComponents();

        // ChoiceDetailPage stores the clicked detail under "detailDto" before it opens this page.
        DetailDTO detailDto = chainRequest.getParamsByKey(DETAIL_DTO, DetailDTO.class);
        // detailDto is dereferenced without a check, so the request must carry that key with a
        // DetailDTO value.
        initLabel(detailDto.getDetail());
        initBtn(chainRequest);
        initImage(detailDto);


        // GridPane.add takes column then row. Column 0 holds the captions and column 1 the
        // matching fields, with rows 0 to 4 being maximum, minimum and average weight, category
        // and nomenclature number.
        gridParams.add(weightMaxL, 0, 0);
        gridParams.add(weightMinL, 0, 1);
        gridParams.add(weightAvgL, 0, 2);
        gridParams.add(categoryL, 0, 3);
        gridParams.add(nomNumberL, 0, 4);
        gridParams.add(weightMaxDetailL, 1, 0);
        gridParams.add(weightMinDetailL, 1, 1);
        gridParams.add(weightAvgDetailL, 1, 2);
        gridParams.add(categoryDetailL, 1, 3);
        gridParams.add(nomNumberhDetailL, 1, 4);

        hBox.getChildren().addAll(copyOne, copyTow, copyThree, copyFive);


        // Column 0 stacks part number, picture and parameter grid; column 1 places the barcode
        // beside the picture and the copy buttons beside the parameters.
        gridRoot.add(nameDetailL, 0, 0);
        gridRoot.add(imageDetail, 0, 1);
        gridRoot.add(gridParams, 0, 2);
        gridRoot.add(imageBarcode, 1, 1);
        gridRoot.add(hBox, 1, 2);

        hBoxButton.getChildren().addAll(saveBtn, cancelBtn);

        vBox.getChildren().addAll(gridRoot, hBoxButton);

        // The assembled content becomes the center of the inherited border pane, which is what
        // init returns.
        borderPane.setCenter(vBox);

        return borderPane;
    }

    /**
     * Creates every control anew on each call, discarding text, listeners and visibility left from
     * a previous init.
     */
    @Override
    protected void initWorkingComponents() {
        hBox = new HBox();

        hBoxButton = new HBox();
        hBoxButton.setAlignment(Pos.BOTTOM_RIGHT);

        vBox = new VBox();

        gridRoot = new GridPane();
        gridRoot.setId(GRID);

        gridParams = new GridPane();

        nameDetailL = new Label();

        weightAvgL = new Label();
        weightMinL = new Label();
        weightMaxL = new Label();
        categoryL = new Label();
        nomNumberL = new Label();

        weightMinDetailL = new TextField();
        weightMaxDetailL = new TextField();
        weightAvgDetailL = new TextField();
        categoryDetailL = new TextField();
        nomNumberhDetailL = new TextField();

        cancelBtn = new Button();
        editBtn = new Button();
        saveBtn = new Button();
        copyOne = new Button();
        copyTow = new Button();
        copyThree = new Button();
        copyFive = new Button();

        imageDetail = new ImageView();
        imageBarcode = new ImageView();
    }

    /**
     * The part number becomes the title. Objects.toString with an empty default turns a null value
     * into an empty field instead of the text null. Each listener is attached after its setText,
     * so loading the values does not reveal the save button.
     */
    private void initLabel(Detail detail) {
        nameDetailL.setText(detail.getPartNumber());
        weightMinL.setText(WEIGHT_MIN);
        weightMaxL.setText(WEIGHT_MAX);
        weightAvgL.setText(WEIGHT_AVG);
        categoryL.setText(CATEGORY);
        nomNumberL.setText(NOMENCLATURE_NUMBER);

        weightMinDetailL.setText(Objects.toString(detail.getWeightMin(), ""));
        weightMinDetailL.textProperty().addListener(showSaveBtn(saveBtn));

        weightMaxDetailL.setText(Objects.toString(detail.getWeightMax(), ""));
        weightMaxDetailL.textProperty().addListener(showSaveBtn(saveBtn));

        weightAvgDetailL.setText(Objects.toString(detail.getWeightAverage(), ""));
        weightAvgDetailL.textProperty().addListener(showSaveBtn(saveBtn));

        categoryDetailL.setText(Objects.toString(detail.getCategory(), ""));
        categoryDetailL.textProperty().addListener(showSaveBtn(saveBtn));
        nomNumberhDetailL.setText(Objects.toString(detail.getNomenclatureNumber(), ""));
        nomNumberhDetailL.textProperty().addListener(showSaveBtn(saveBtn));
    }

    /**
     * Returns a listener that shows btn only when the text really differs, e.g. typing 12.5 over
     * 12 shows it while an equal value does not. Nothing here hides the button again.
     */
    private ChangeListener<String> showSaveBtn(Button btn) {
        ChangeListener<String> listener = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                if (!oldValue.equals(newValue)) {
                    btn.setVisible(true);
                }
            }
        };
        return listener;
    }

    /**
     * The cancel and settings handlers capture chainRequest and pass it unchanged to the page they
     * open.
     */
    private void initBtn(ChainRequest chainRequest) {
        cancelBtn.setText(CANCEL_SCAN);
        cancelBtn.setOnAction(e -> {
            // The window is looked up at click time from the button's scene, so the page must
            // already be shown in a stage.
            Stage stage = (Stage) cancelBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, beginScanning, chainRequest);
        });
        editBtn.setText(EDIT);
        editBtn.setOnAction(e -> {
            Stage stage = (Stage) cancelBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, setupPage, chainRequest);
        });
        saveBtn.setText(SAVE);
        // Added after setText(SAVE), so only a later change of the button's text reveals it.
        saveBtn.textProperty().addListener((observable, oldValue, newValue) -> saveBtn.setVisible(true));
        saveBtn.setVisible(isVisible);
        saveBtn.setOnAction(e -> {

        });

        // The copy buttons start hidden until showPrintCopyBtn's handler makes them visible.
        copyOne.setText("1");
        copyOne.setVisible(false);
        copyTow.setText("2");
        copyTow.setVisible(false);
        copyThree.setText("3");
        copyThree.setVisible(false);
        copyFive.setText("5");
        copyFive.setVisible(false);
        copyOne.setOnAction(print());
    }

    /**
     * Builds a handler that writes PRINT to standard output.
     */
    private EventHandler<ActionEvent> print() {
        EventHandler<ActionEvent> event = new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent) {
                System.out.println("PRINT");
            }
        };
        return event;
    }

    private void initImage(DetailDTO detailDto) {
        // The detail's picture is scaled to a 200×200 box and, since ratio preservation is off by
        // default, stretched to fill it. The barcode path without a URL scheme is looked up on the
        // classpath.
        imageDetail.setImage(SwingFXUtils.toFXImage(detailDto.getImageDetail(), null));
        imageDetail.setFitHeight(200);
        imageDetail.setFitWidth(200);

        Image valueBarcode = new Image("/eu/zenleria/slb/ui/view/barcode-image.jpg");
        imageBarcode.setImage(valueBarcode);
        imageBarcode.setFitHeight(200);
        imageBarcode.setFitWidth(200);
        imageBarcode.setOnMouseClicked(showPrintCopyBtn());

    }

    // Clicking the barcode reveals the copy-count buttons
    private EventHandler<MouseEvent> showPrintCopyBtn() {
        // Runs once, when initImage builds the handler, not on each click.
        System.out.println("print copy");
        EventHandler<MouseEvent> event = new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent actionEvent) {
                // All four become visible together; invisible children still keep their space in
                // an HBox, so the layout does not shift.
                copyOne.setVisible(true);
                copyTow.setVisible(true);
                copyThree.setVisible(true);
                copyFive.setVisible(true);
            }
        };
        return event;
    }
}
