/*
 * Shows a fixed message about a failed database update, with two buttons grouped at the bottom
 * right. One redraws the begin-scanning page and the other the help page, and both pass the
 * incoming request on unchanged.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The error page is displayed
 * if any error occurred during execution
 * */
@Component
public class ErrorPage extends BasePage {
    @Autowired
    private BeginScanningPage beginScanning;
    @Autowired
    private HelpPage helpPage;
    private HBox hBox;
    private Button backBtn;
    private Button helpBtn;
    private Label label;
    private static final String MESSAGE = "При обновлении базы данных произошла ошибка.";
    private static final String BACK = "в меню";
    private static final String HELP = "в справку";


    /**
     * {@inheritDoc}
     */
    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();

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

        label.setText(MESSAGE);

        // The buttons appear left to right in the order added, with back first. The box's
        // alignment pushes both to its bottom right corner inside the border pane's right region.
        hBox.getChildren().addAll(backBtn, helpBtn);
        hBox.setAlignment(Pos.BOTTOM_RIGHT);

        borderPane.setCenter(label);
        borderPane.setRight(hBox);
        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        hBox = new HBox();
        backBtn = new Button();
        helpBtn = new Button();
        label = new Label();
    }
}
