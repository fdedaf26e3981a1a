/*
 * Shows a waiting screen, with a fixed label in the centre of the inherited borderPane and a
 * cancel button on its right, aligned bottom-right. Cancel gets the current Stage from the
 * button's scene and redraws it with beginScanning, passing the same chainRequest along.
 * initWorkingComponents must run before init sets up the controls.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Waiting extends BasePage  {

    @Autowired
    private BeginScanning beginScanning;

    private Label waitL;
    private Button cancelBtn;

    private static final String WAIT_DETAIL = "Ожидание детали...";
    private static final String CANCEL_SCAN = "Отменить сканирование";

    @Override
    public Pane init(ChainRequest chainRequest) {

        initBaseComponents();
        initWorkingComponents();

        waitL.setText(WAIT_DETAIL);

        cancelBtn.setText(CANCEL_SCAN);
        cancelBtn.setOnAction(e -> {
            Stage stage = (Stage) cancelBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, beginScanning, chainRequest);
        });
        // Alignment is a static constraint stored on the node, so it takes effect once the button
        // is placed in the right region below.
        BorderPane.setAlignment(cancelBtn, Pos.BOTTOM_RIGHT);

        borderPane.setRight(cancelBtn);
        borderPane.setCenter(waitL);

        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        waitL = new Label();
        cancelBtn = new Button();
    }
}
