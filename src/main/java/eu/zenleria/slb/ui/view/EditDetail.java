/*
 * Builds a form for a detail, with an image on the left and a grid of labelled inputs on the right
 * for weight, category, part number and nomenclature number. initLabel fills the labels and puts
 * fixed starting text into the three text fields. It also loads the category choices from the set
 * stored under "categories" in the chain request and selects that set's first element. The back
 * button redraws the detail-choice page and the save button redraws the start page, both with the
 * same request; neither handler reads the inputs.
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

@Component
public class EditDetail extends BasePage {

    @Autowired
    private BeginScanning beginScanning;

    @Autowired
    private ChoiceDetail choiceDetail;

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

    /**
     * Replaced by the request's set in initLabel; the empty set made in initWorkingComponents is
     * only a starting value.
     */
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

    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();
        // Needs the nodes created by initWorkingComponents, so these two calls cannot be swapped.
        initLabel(chainRequest);
        initImage();

        backBtn.setText(CANCEL);
        backBtn.setOnAction(event -> {
            Stage stage = (Stage) backBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, choiceDetail, chainRequest);
        });
        saveBtn.setText(SAVE);
        saveBtn.setOnAction(event -> {
            Stage stage = (Stage) saveBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, beginScanning, chainRequest);
        });

        // Labels go in column 0 and their inputs in column 1 of the same row, so each row pairs a
        // caption with its field.
        grid.add(weightL, 0, 0);
        grid.add(categoryL, 0, 1);
        grid.add(partnumberL, 0, 2);
        grid.add(nomNumberL, 0, 3);

        grid.add(weightDetailField, 1, 0);
        grid.add(categoryBox, 1, 1);
        grid.add(partnumberDetailField, 1, 2);
        grid.add(nomNumberhDetailField, 1, 3);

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
        gridRoot.setId("grid");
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

    private void initLabel(ChainRequest chainRequest) {
        nameDetailL.setText("NAME DETAIL");
        weightL.setText(WEIGHT);
        categoryL.setText(CATEGORY);
        nomNumberL.setText(NOMENCLATURE_NUMBER);
        partnumberL.setText(PARTNUMBER);
        //temp
        weightDetailField.setText("20");
        partnumberDetailField.setText("RP3894");
        nomNumberhDetailField.setText("PR8234");
        // The set must not be empty, because iterator().next() then throws NoSuchElementException;
        // which element counts as first depends on the set's iteration order.
        categories = chainRequest.getParamsByKey(CATEGORIES, Set.class);
        categoryBox.setItems(FXCollections.observableArrayList(categories));
        categoryBox.setValue(categories.iterator().next());
    }

    private void initImage() {
        // Image resolves a string without a scheme as a classpath resource, so image.jpeg must sit
        // in this package's resource folder.
        Image valueDetail = new Image("/eu/zenleria/slb/ui/view/" + "image.jpeg");
        imageDetail.setImage(valueDetail);

        // With preserveRatio at its default of false, these two sizes draw the image at 200 by
        // 200.
        imageDetail.setFitHeight(200);
        imageDetail.setFitWidth(200);
    }
}
