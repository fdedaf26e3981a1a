/*
 * Builds the settings menu, with a back button at the top and export, import, help and close
 * buttons in a 2×2 grid. Each navigation button redraws its own window with the matching injected
 * page and passes the incoming ChainRequest on unchanged. Close shuts that window instead.
 * Controls are recreated on every init, so each showing starts with fresh buttons and handlers.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;

import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SetupPage extends BasePage {

    @Autowired
    private BeginScanningPage beginScanning;
    @Autowired
    private ImportDBPage importDB;
    @Autowired
    private ExportDBPage exportDB;
    @Autowired
    private HelpPage helpPage;

    private GridPane grid;
    private Button importBtn;
    private Button exportBtn;
    private Button backBtn;
    private Button helpBtn;
    private Button closeBtn;

    private static final String IMPORT = "Импорт";
    private static final String EXPORT = "Экспорт";
    private static final String BACK = "Назад";
    private static final String CLOSE = "Закрыть \nприложение";
    private static final String HELP = "Справка";


    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();

        importBtn.setText(IMPORT);
        importBtn.setOnAction(e -> {
            // The stage is read from the clicked button's scene when the click happens, as in
            // every handler here.
            Stage stage = (Stage) importBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, importDB, chainRequest);
        });
        exportBtn.setText(EXPORT);
        exportBtn.setOnAction(e -> {
            Stage stage = (Stage) exportBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, exportDB, chainRequest);
        });
        backBtn.setText(BACK);
        backBtn.setOnAction(e -> {
            Stage stage = (Stage) backBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, beginScanning, chainRequest);
        });
        helpBtn.setText(HELP);
        helpBtn.setOnAction(e -> {
            Stage stage = (Stage) helpBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, helpPage, chainRequest);
        });
        closeBtn.setText(CLOSE);
        closeBtn.setOnAction(e -> {
            // Closes the window that shows this page rather than opening another page.
            Stage stage = (Stage) closeBtn.getScene().getWindow();
            stage.close();
        });

        // Column then row: export and import on the first row, help and close on the second.
        grid.add(exportBtn, 0, 0);
        grid.add(importBtn, 1, 0);
        grid.add(helpBtn, 0, 1);
        grid.add(closeBtn, 1, 1);

        borderPane.setTop(backBtn);
        borderPane.setCenter(grid);

        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        grid = new GridPane();
        grid.setId(GRID);

        backBtn = new Button();
        importBtn = new Button();
        // The four grid buttons share the large style class, and backBtn gets no such class.
        importBtn.getStyleClass().add(BUTTON_BIG);
        exportBtn = new Button();
        exportBtn.getStyleClass().add(BUTTON_BIG);
        helpBtn = new Button();
        helpBtn.getStyleClass().add(BUTTON_BIG);
        closeBtn = new Button();
        closeBtn.getStyleClass().add(BUTTON_BIG);
    }

}
