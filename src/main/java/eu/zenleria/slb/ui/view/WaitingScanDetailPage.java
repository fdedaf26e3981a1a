/*
 * Shows a waiting-for-detail message in the center and a cancel button on the right. Cancel
 * redraws the current window with the begin-scanning page and passes the same ChainRequest on.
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
public class WaitingScanDetailPage extends BasePage {

    @Autowired
    private BeginScanningPage beginScanningPage;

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
            initializerScene.reDrawStage(stage, beginScanningPage, chainRequest);
        });
        // The static BorderPane constraint is stored on the button itself and takes effect once it
        // sits in borderPane's right region, pinning it to the bottom corner.
        BorderPane.setAlignment(cancelBtn, Pos.BOTTOM_RIGHT);
        borderPane.setRight(cancelBtn);

        borderPane.setCenter(waitL);

        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        // Controls are recreated on each init, so a cancel handler from an earlier showing is
        // dropped with its old button.
        waitL = new Label();
        cancelBtn = new Button();
    }

}
