/*
 * Builds a search-parameter form: a titled two-column grid of captions and editable fields for
 * weight bounds, category, nomenclature number and part number. A back button sits on top and a
 * search button on the right. Both buttons redraw the current window through initializerScene,
 * passing on the chainRequest that init received, either back to beginScanning or forward to
 * searchResult. init must create the controls with initWorkingComponents before initLabel sets
 * their texts, because every field is reassigned there.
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
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SearchDetail extends BasePage {

    /**
     * Spring injects the neighbouring pages that the two buttons navigate to.
     */
    @Autowired
    private BeginScanning beginScanning;
    @Autowired
    private SearchResult searchResult;

    private GridPane grid;
    private GridPane gridRoot;
    private Label titleL;
    private Label weightAvgL;
    private Label weightMaxL;
    private Label weightMinL;
    private Label categoryL;
    private Label nomNumberL;
    private Label partNumberL;
    private TextField weightAvgDetailL;
    private TextField weightMinDetailL;
    private TextField weightMaxDetailL;
    private TextField nomNumberhDetailL;
    private TextField partNumberDetailL;
    private ChoiceBox<String> categoryBox;
    /**
     * Source of the choice box items, recreated on each init.
     */
    private Set<String> categories;

    private Button cancelBtn;
    private Button searchBtn;

    private static final String WEIGHT_MIN = "Вес минимальный: ";
    private static final String WEIGHT_MAX = "Вес максимальный: ";
    private static final String WEIGHT_AVG = "Вес средний: ";
    private static final String CATEGORY = "Категория:";
    private static final String PARTNUMBER = "Партномер: ";
    private static final String NOMENCLATURE_NUMBER = "Номенклатурный номер:: ";
    private static final String CANCEL = "Назад";
    private static final String SEARCH = "Найти";


    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();

        initLabel();

        cancelBtn.setText(CANCEL);
        // The window is cast to Stage, so this works only while the page is shown in a Stage; the
        // same chainRequest object is handed on unchanged.
        cancelBtn.setOnAction(e -> {
            Stage stage = (Stage) cancelBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, beginScanning, chainRequest);
        });

        searchBtn.setText(SEARCH);
        searchBtn.setOnAction(e -> {
            Stage stage = (Stage) searchBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, searchResult, chainRequest);
        });

        categoryL.setText(CATEGORY);

        // The items are copied from categories into a new observable list at this moment, so later
        // changes to the set do not reach the box. Because it is a HashSet, the item order follows
        // set iteration rather than insertion.
        categoryBox.setItems(FXCollections.observableArrayList(categories));

        // Column 0 holds the captions and column 1 the matching inputs, row by row: 0 minimum
        // weight, 1 maximum, 2 average, 3 category, 4 nomenclature number, 5 part number. Moving a
        // control means changing its row in both blocks.
        grid.add(weightMinL, 0, 0);
        grid.add(weightMaxL, 0, 1);
        grid.add(weightAvgL, 0, 2);
        grid.add(categoryL, 0, 3);
        grid.add(nomNumberL, 0, 4);
        grid.add(partNumberL, 0, 5);

        grid.add(weightMinDetailL, 1, 0);
        grid.add(weightMaxDetailL, 1, 1);
        grid.add(weightAvgDetailL, 1, 2);
        grid.add(categoryBox, 1, 3);
        grid.add(nomNumberhDetailL, 1, 4);
        grid.add(partNumberDetailL, 1, 5);

        // gridRoot stacks the title in row 0 above the form grid in row 1; the id "grid" lets a
        // stylesheet target it.
        gridRoot.add(titleL, 0, 0);
        gridRoot.add(grid, 0, 1);
        borderPane.setTop(cancelBtn);
        // setAlignment is a static constraint stored on the node, so it takes effect once
        // searchBtn is placed in the right region, pinning it to the bottom-right corner.
        BorderPane.setAlignment(searchBtn, Pos.BOTTOM_RIGHT);
        borderPane.setRight(searchBtn);
        borderPane.setCenter(gridRoot);
        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        grid = new GridPane();
        gridRoot = new GridPane();
        gridRoot.setId("grid");
        titleL = new Label();
        weightAvgL = new Label();
        weightMaxL = new Label();
        weightMinL = new Label();
        categoryL = new Label();
        nomNumberL = new Label();
        partNumberL = new Label();
        weightAvgDetailL = new TextField();
        weightMinDetailL = new TextField();
        weightMaxDetailL = new TextField();
        nomNumberhDetailL = new TextField();
        partNumberDetailL = new TextField();
        categoryBox = new ChoiceBox<>();
        categories = new HashSet<>();
        cancelBtn = new Button();
        searchBtn = new Button();
    }

    /**
     * Sets the captions and prefills the inputs with sample values (weights 5, 31 and 20 plus two
     * codes), which the user can overwrite before searching.
     */
    private void initLabel() {
        titleL.setText("Параметры поиска:");
        weightAvgL.setText(WEIGHT_AVG);
        weightMaxL.setText(WEIGHT_MAX);
        weightMinL.setText(WEIGHT_MIN);
        nomNumberL.setText(NOMENCLATURE_NUMBER);
        partNumberL.setText(PARTNUMBER);
        categoryL.setText(CATEGORY);
        weightAvgDetailL.setText("20");
        weightMinDetailL.setText("5");
        weightMaxDetailL.setText("31");
        nomNumberhDetailL.setText("PG5689");
        partNumberDetailL.setText("PO5862F");
    }

}
