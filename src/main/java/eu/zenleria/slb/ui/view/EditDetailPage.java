/*
 * Builds a form for a detail's metadata: an image on the left, and on the right a grid pairing
 * labels with three text fields and a category choice box. The text fields get fixed sample
 * values. The categories come from the request under "categories", and the first one the set
 * yields is preselected. Back redraws the detail-choice page and save redraws the begin-scanning
 * page, both with the same request.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;

import java.util.HashSet;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Change metadata detail
 * */
@Component
public class EditDetailPage extends BasePage {

    @Autowired
    private BeginScanningPage beginScanning;
    @Autowired
    private ChoiceDetailPage choiceDetail;
    private GridPane grid;
    private GridPane gridRoot;
    private ImageView imageDetail;
    private Label nameDetailL;
    private Label weightL;
    private Label categoryL;
    private Label partnumberL;
    private Label nomNumberL;
    private TextField weightDetailField;
    private TextField partnumberDetailField;
    private TextField nomNumberhDetailField;
    private ChoiceBox<String> categoryBox;
    private Set<String> categories;
    private Button backBtn;
    private Button saveBtn;
    private static final String WEIGHT = "Вес: ";
    private static final String PARTNUMBER = "Партномер: ";
    private static final String CATEGORY = "Категория: ";
    private static final String NOMENCLATURE_NUMBER = "Номенклатурный номер: ";
    private static final String CATEGORIES = "categories";
    private static final String CANCEL = "Назад";
    private static final String SAVE = "Сохранить";

    /**
     * {@inheritDoc}
     */
    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();
        // Must follow initWorkingComponents, because it sets text on the labels, fields and box
        // created there.
        initLabel(chainRequest);
        initImage();

        backBtn.setText(CANCEL);
        backBtn.setOnAction(e -> {
            Stage stage = (Stage) backBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, choiceDetail, chainRequest);
        });

        saveBtn.setText(SAVE);
        saveBtn.setOnAction(e -> {
            Stage stage = (Stage) saveBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, beginScanning, chainRequest);
        });

        // Column 0 holds the labels and column 1 the matching inputs. Rows 0 to 3 are weight,
        // category, partnumber and nomenclature number, so a new field needs the same row index in
        // both columns.
        grid.add(weightL, 0, 0);
        grid.add(categoryL, 0 ,1);
        grid.add(partnumberL, 0, 2);
        grid.add(nomNumberL, 0, 3);
        grid.add(weightDetailField, 1, 0);
        grid.add(categoryBox,1,1);
        grid.add(partnumberDetailField, 1, 2);
        grid.add(nomNumberhDetailField, 1, 3);
        // The image goes in the outer grid's column 0 and the whole form grid in column 1 of the
        // same row.
        gridRoot.add(imageDetail, 0, 0);
        gridRoot.add(grid, 1, 0);
        BorderPane.setAlignment(saveBtn, Pos.BOTTOM_RIGHT);
        borderPane.setTop(backBtn);
        borderPane.setCenter(gridRoot);
        borderPane.setRight(saveBtn);
        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        grid = new GridPane();
        gridRoot = new GridPane();
        gridRoot.setId(GRID);
        imageDetail = new ImageView();
        nameDetailL = new Label();
        weightL = new Label();
        categoryL = new Label();
        nomNumberL = new Label();
        partnumberL = new Label();
        weightDetailField = new TextField();
        categoryBox = new ChoiceBox<>();
        nomNumberhDetailField = new TextField();
        partnumberDetailField = new TextField();
        categories = new HashSet<>();
        backBtn = new Button();
        saveBtn = new Button();
    }

    private void initLabel(ChainRequest chainRequest){
        nameDetailL.setText("NAME DETAIL");
        weightL.setText(WEIGHT);
        categoryL.setText(CATEGORY);
        nomNumberL.setText(NOMENCLATURE_NUMBER);
        partnumberL.setText(PARTNUMBER);
        // Placeholder field values
        weightDetailField.setText("20");
        partnumberDetailField.setText("RP3894");
        nomNumberhDetailField.setText("PR8234");
        // Replaces the empty set made in initWorkingComponents with the set from the request.
        categories = chainRequest.getParamsByKey(CATEGORIES, Set.class);
        categoryBox.setItems(FXCollections.observableArrayList(categories));
        // The set's iteration order decides which category is preselected. An empty set makes
        // iterator().next() throw NoSuchElementException.
        categoryBox.setValue(categories.iterator().next());
    }

    private void initImage() {
        // A string with no URL scheme is looked up by JavaFX on the classpath, so this shows the
        // same bundled image whatever detail the request holds.
        Image valueDetail = new Image("/eu/zenleria/slb/ui/view/image.jpeg");
        imageDetail.setImage(valueDetail);
        imageDetail.setFitHeight(200);
        imageDetail.setFitWidth(200);
    }
}
