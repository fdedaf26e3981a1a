/*
 * Screen shown before a background scan: it asks the user to clear the surface. Back redraws the
 * begin-scanning page with the request that init received. Next fills the injected shared
 * ChainRequest with type SCAN_BACKGROUND, the current stage and wait=false, then notifies
 * observers through UiObservable. ShowMessageRequestHandlerImpl answers SCAN_BACKGROUND by
 * redrawing the begin-scanning page.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.core.api.request.ChainType;
import eu.zenleria.slb.ui.UiObservable;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BackgroundScanningPage extends BasePage {

    @Autowired
    private BeginScanningPage beginScanning;

    @Autowired
    private ChainRequest chainRequest;

    private Label presetL;

    private Button backBtn;

    private Button nextBtn;

    private HBox hBox;

    /**
     * Instruction text for the centre label, broken into three lines by the embedded newlines.
     */
    private static final String INSTRUCTIONS = "Убедитесь,\nчто поверхность свободна\nот посторонних предметов";
    private static final String BACK = "Назад";
    private static final String NEXT = "Далее";
    private static final String BACKGROUND = "background";
    private static final String STAGE = "stage";
    private static final String WAIT = "wait";

    @Override
    public Pane init(ChainRequest chainRequest) {
        // The base components must be built first, because they create the borderPane that the
        // rest of init fills. Every init call creates new nodes and replaces the earlier field
        // references.
        initBaseComponents();
        initWorkingComponents();
        presetL.setText(INSTRUCTIONS);
        backBtn.setText(BACK);
        backBtn.setOnAction(event -> {
            Stage stage = (Stage) backBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, beginScanning, chainRequest);
        });
        nextBtn.setText(NEXT);
        nextBtn.setOnAction(event -> {
            // The stage is taken from backBtn's window. This is the same window nextBtn is in,
            // since both buttons sit in the same pane.
            Stage stage = (Stage) backBtn.getScene().getWindow();
            // Next fills the injected request field rather than the init parameter, so observers
            // always receive the shared instance.
            this.chainRequest.setChainType(ChainType.SCAN_BACKGROUND);
            this.chainRequest.addParams(STAGE, stage);
            this.chainRequest.addParams(WAIT, false);
            UiObservable.getInstance().notifyObservers(this.chainRequest);
        });
        borderPane.setTop(backBtn);
        hBox.getChildren().add(presetL);
        borderPane.setCenter(hBox);
        BorderPane.setAlignment(nextBtn, Pos.BOTTOM_RIGHT);
        borderPane.setRight(nextBtn);
        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        presetL = new Label();
        presetL.setId(LABEL_MESSAGE);
        backBtn = new Button();
        nextBtn = new Button();
        hBox = new HBox();
        hBox.setAlignment(Pos.CENTER);
    }

}
