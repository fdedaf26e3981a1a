/*
 * Builds a search form: a title above a two-column grid of captions and inputs for minimum,
 * maximum and average weight, category, nomenclature number and part number. A back button returns
 * to the scanning start page and a search button moves to the results page, and both pass on the
 * request given to init. Each init recreates the controls, then captions them, then places them,
 * and that order must hold because every later step works on the new nodes.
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
public class SearchDetailPage extends BasePage {
    @Autowired
    private BeginScanningPage beginScanning;
    @Autowired
    private SearchResultPage searchResult;

    private static final String WEIGHT_MIN = "Вес минимальный: ";
    private static final String WEIGHT_MAX = "Вес максимальный: ";
    private static final String WEIGHT_AVG = "Вес средний: ";
    private static final String CATEGORY = "Категория:";
    private static final String PARTNUMBER = "Партномер: ";
    private static final String NOMENCLATURE_NUMBER = "Номенклатурный номер:: ";
    private static final String CANCEL = "Назад";
    private static final String SEARCH = "Найти";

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
     * Source of the category choices; being a HashSet, it yields entries in hash order, not
     * insertion order.
     */
    private Set<String> categories;
    private Button cancelBtn;
    private Button searchBtn;


    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();
        // initLabel writes text into the controls, so it has to follow their creation on the line
        // above.
        initLabel();

        cancelBtn.setText(CANCEL);
        cancelBtn.setOnAction(event -> {
            Stage stage = (Stage) cancelBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, beginScanning, chainRequest);
        });
        searchBtn.setText(SEARCH);
        searchBtn.setOnAction(event -> {
            Stage stage = (Stage) searchBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, searchResult, chainRequest);
        });

        categoryL.setText(CATEGORY);
        // The choice box gets a copy of whatever the set holds at this moment, and the set was
        // created empty in initWorkingComponents.
        categoryBox.setItems(FXCollections.observableArrayList(categories));

        // Column 0 holds captions and column 1 their inputs, and each pair shares a row index from
        // 0 to 5, so a new field needs both nodes on the same new row.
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

        // The title goes in row 0 of the outer grid and the form grid in row 1; only gridRoot
        // carries the GRID id.
        gridRoot.add(titleL, 0, 0);
        gridRoot.add(grid, 0, 1);

        borderPane.setTop(cancelBtn);
        // The alignment is stored on the node as a constraint, so once the button sits in the
        // right region it is pinned to that region's bottom edge.
        BorderPane.setAlignment(searchBtn, Pos.BOTTOM_RIGHT);
        borderPane.setRight(searchBtn);
        borderPane.setCenter(gridRoot);
        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        grid = new GridPane();
        gridRoot = new GridPane();
        gridRoot.setId(GRID);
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

        categoryBox = new ChoiceBox<String>();
        categories = new HashSet<>();

        cancelBtn = new Button();
        searchBtn = new Button();
    }

    /**
     * Sets the title and every caption, and gives the five text fields fixed starting values that
     * the user can overwrite.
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
