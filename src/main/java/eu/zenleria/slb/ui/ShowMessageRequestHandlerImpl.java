/*
 * Swaps the JavaFX stage's content in response to the two scan-related chain requests and ignores
 * every other chain type. After a background scan it redraws the begin-scanning page. After a scan
 * result it picks the category-choice or detail-choice page from the number of results. Both
 * branches read the target stage from the request's "stage" parameter, pass the same request on to
 * the shared InitializerScene, and let the chosen page read its parameters from it.
 */
package eu.zenleria.slb.ui;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.core.api.request.ChainType;
import eu.zenleria.slb.core.impl.RequestHandlerImpl;
import eu.zenleria.slb.ui.util.InitializerScene;
import eu.zenleria.slb.ui.view.BasePage;
import eu.zenleria.slb.ui.view.BeginScanningPage;
import eu.zenleria.slb.ui.view.ChoiceCategoryPage;
import eu.zenleria.slb.ui.view.ChoiceDetailPage;

import java.util.List;

import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ShowMessageRequestHandlerImpl extends RequestHandlerImpl {

    @Autowired
    private BeginScanningPage beginScanningPage;

    @Autowired
    private ChoiceCategoryPage choiceCategoryPage;

    @Autowired
    private ChoiceDetailPage choiceDetailPage;

    @Autowired
    private InitializerScene initializerScene;

    private static final String STAGE = "stage";
    private static final String LIST_RESULT = "resultDetails";
    private static final String PAGE = "page";

    @Override
    public void handleRequest(ChainRequest request) {
        ChainType chainType = request.getChainType();
        switch (chainType) {
        case SCAN_BACKGROUND:
            scanBackground(request);
            break;
        case SCAN_RESULT:
            scanResult(request);
            break;
        default:
            break;
        }
    }

    /**
     * Reuses the request it received, so the begin-scanning page is initialised with whatever
     * parameters the background scan left in it.
     */
    private void scanBackground(ChainRequest chainRequest) {
        Stage stage = chainRequest.getParamsByKey(STAGE, Stage.class);
        initializerScene.reDrawStage(stage, beginScanningPage, chainRequest);
    }

    private void scanResult(ChainRequest chainRequest) {
        Stage stage = chainRequest.getParamsByKey(STAGE, Stage.class);
        BasePage page = null;
        // The "resultDetails" list decides the page: with 6 results the category page is shown,
        // with 5 or fewer the detail page is shown.
        if (chainRequest.getParamsByKey(LIST_RESULT, List.class).size() > 5) {
            page = choiceCategoryPage;
        } else {
            page = choiceDetailPage;
        }
        // The chosen page is stored under "page" before redrawing, because the page's init
        // receives this same request and can read it there.
        chainRequest.addParams(PAGE, page);
        initializerScene.reDrawStage(stage, page, chainRequest);
    }
}
