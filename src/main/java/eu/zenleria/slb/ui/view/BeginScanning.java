/*
 * Builds the start page: a settings button in the top-right row and two large buttons in the
 * centre row, all placed into the border pane supplied by the base page. The scan button fills the
 * injected chain request with the current window, two false flags and the SCAN_RESULT type, then
 * hands it to the shared observable. The other two buttons redraw the window with the search page
 * or the settings page. initWorkingComponents must run before the buttons are configured, because
 * it is what creates them.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.core.api.request.ChainType;
import eu.zenleria.slb.ui.UiObservable;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BeginScanning extends BasePage {

    @Autowired
    private ChainRequest chainRequest;

    @Autowired
    private Waiting waiting;

    @Autowired
    private SearchDetail searchDetail;

    @Autowired
    private SetupPage setupPage;

    @Autowired
    private ChoiceCategory choiceCategory;

    private HBox hBoxCenter;
    private HBox hBoxTop;
    private Button beginScanBtn;
    private Button searchDetailBtn;
    private Button editBtn;

    private static final String BEGIN_SCAN = "Начать сканирование";
    private static final String SEARCH_DETAIL = "Поиск детали в \nкаталоге";
    private static final String EDIT = "Настройки";
    //for chain request
    private static final String WAIT = "wait";
    private static final String STAGE = "stage";
    private static final String SCAN = "scan";

    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();

        beginScanBtn.setText(BEGIN_SCAN);
        // Acts on the injected chainRequest field rather than the init argument, so the same
        // request object is reused and these keys are overwritten on every click.
        beginScanBtn.setOnAction(event -> {
            // The stage is read at click time from the button's scene, so the handler always
            // targets the window that is showing the page.
            Stage stage = (Stage) beginScanBtn.getScene().getWindow();
            this.chainRequest.setChainType(ChainType.SCAN_RESULT);
            this.chainRequest.addParams(STAGE, stage);
            this.chainRequest.addParams(SCAN, false);
            this.chainRequest.addParams(WAIT, false);
            UiObservable.getInstance().notifyObservers(this.chainRequest);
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
        hBoxCenter.getChildren().addAll(beginScanBtn, searchDetailBtn);

        borderPane.setTop(hBoxTop);
        borderPane.setCenter(hBoxCenter);
        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        // Fresh nodes are created on every call, so each init builds a new page instead of
        // appending to the rows from an earlier one.
        hBoxTop = new HBox();
        hBoxTop.setAlignment(Pos.TOP_RIGHT);
        hBoxCenter = new HBox();
        hBoxCenter.setAlignment(Pos.CENTER);
        beginScanBtn = new Button();
        beginScanBtn.getStyleClass().add("button-big");
        searchDetailBtn = new Button();
        searchDetailBtn.getStyleClass().add("button-big");
        editBtn = new Button();
    }
}
