/*
 * Start screen with a settings button at the top right and three large centre buttons: begin scan,
 * scan background and search detail. Begin scan goes ahead only when the request given to init
 * contains a "background" key. It then fills the injected shared request with type SCAN_RESULT,
 * the stage, scan=false and wait=false, and notifies observers. Otherwise a tooltip explains that
 * the background must be scanned first. The other buttons redraw the stage with the
 * background-scanning, search or setup page, passing the same init request along.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.core.api.request.ChainType;
import eu.zenleria.slb.ui.UiObservable;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BeginScanningPage extends BasePage {

    @Autowired
    private ChainRequest chainRequest;

    @Autowired
    private WaitingScanDetailPage waiting;

    @Autowired
    private SearchDetailPage searchDetail;

    @Autowired
    private SetupPage setupPage;

    @Autowired
    private BackgroundScanningPage backgroundScanningPage;

    private HBox hBoxCenter;

    private HBox hBoxTop;

    private Button beginScanBtn;

    private Button scanBackgroundBtn;

    private Button searchDetailBtn;

    private Button editBtn;

    private Tooltip tooltip;

    /**
     * Tooltip text asking the user to scan the background before scanning a detail, broken into
     * lines by the embedded newlines.
     */
    private static final String MESSAGE = "Перед началом сканирования детали,\nнеобходимо произвести\nсканирование фона\n";
    private static final String BEGIN_SCAN = "Начать сканирование";
    private static final String SCAN_BACKGROUND = "Сканирование фона";
    private static final String SEARCH_DETAIL = "Поиск детали в \nкаталоге";
    private static final String EDIT = "Настройки";
    private static final String WAIT = "wait";
    private static final String STAGE = "stage";
    private static final String SCAN = "scan";
    private static final String BACKGROUND = "background";

    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();
        tooltip.setText(MESSAGE);
        beginScanBtn.setText(BEGIN_SCAN);
        beginScanBtn.setOnAction(event -> {
            Stage stage = (Stage) beginScanBtn.getScene().getWindow();
            // The check uses the request that was captured when init ran, not the injected field.
            // So whether scanning may start depends on the request this page was drawn with.
            if (isBackground(chainRequest)) {
                this.chainRequest.setChainType(ChainType.SCAN_RESULT);
                this.chainRequest.addParams(STAGE, stage);
                this.chainRequest.addParams(SCAN, false);
                this.chainRequest.addParams(WAIT, false);
                UiObservable.getInstance().notifyObservers(this.chainRequest);
            } else {
                // The tooltip is shown on the current stage and hidden again as soon as the mouse
                // moves over the begin-scan button.
                tooltip.show(stage);
            }
        });
        beginScanBtn.setOnMouseMoved(event -> tooltip.hide());
        scanBackgroundBtn.setText(SCAN_BACKGROUND);
        scanBackgroundBtn.setOnAction(event -> {
            Stage stage = (Stage) scanBackgroundBtn.getScene().getWindow();
            // Forwarding init's request lets the background page's Back button return here with
            // the same context.
            initializerScene.reDrawStage(stage, backgroundScanningPage, chainRequest);
        });
        searchDetailBtn.setText(SEARCH_DETAIL);
        searchDetailBtn.setOnAction(event -> {
            Stage stage = (Stage) searchDetailBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, searchDetail, chainRequest);
        });
        editBtn.setText(EDIT);
        editBtn.setOnAction(event -> {
            Stage stage = (Stage) editBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, setupPage, chainRequest);
        });
        hBoxTop.getChildren().add(editBtn);
        hBoxCenter.getChildren().addAll(beginScanBtn, scanBackgroundBtn, searchDetailBtn);
        borderPane.setTop(hBoxTop);
        borderPane.setCenter(hBoxCenter);
        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        hBoxTop = new HBox();
        hBoxTop.setAlignment(Pos.TOP_RIGHT);
        hBoxCenter = new HBox();
        hBoxCenter.setAlignment(Pos.CENTER);
        beginScanBtn = new Button();
        // Only the three centre buttons get the large-button style; the settings button keeps the
        // default look.
        beginScanBtn.getStyleClass().add(BUTTON_BIG);
        scanBackgroundBtn = new Button();
        scanBackgroundBtn.getStyleClass().add(BUTTON_BIG);
        searchDetailBtn = new Button();
        searchDetailBtn.getStyleClass().add(BUTTON_BIG);
        editBtn = new Button();
        tooltip = new Tooltip();
        tooltip.setId(TOOLTIP);
    }

    /**
     * A null request counts as no background scan. Otherwise the result is whatever containsKey
     * reports for "background".
     */
    private boolean isBackground(ChainRequest chainRequest) {
        if (chainRequest == null) {
            return false;
        }
        return chainRequest.containsKey(BACKGROUND);
    }

}
