/*
 * Replaces the content of a JavaFX window: a BasePage builds a Pane from an optional ChainRequest,
 * a stylesheet is attached, and that pane becomes the stage's root, shown full screen.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;

import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

public class Page {

    /**
     * Shared by all callers and overwritten on each build.
     */
    private static Pane scene;

    public static void reDrawStage(Button btn, BasePage page) {
        // The button must already sit in a scene attached to a window.
        Stage stage = (Stage) btn.getScene().getWindow();
        reDrawStage(stage, page, null);
    }

    public static void reDrawStage(Stage stage, BasePage page, ChainRequest chainRequest) {
        initScene(page, chainRequest);
        // Swaps only the root, so the stage must already have a scene.
        stage.getScene().setRoot(scene);
        stage.setFullScreen(true);
        stage.show();
    }

    public static Pane getScene(BasePage page, ChainRequest chainRequest) {
        initScene(page, chainRequest);
        return scene;
    }

    private static void initScene(BasePage page, ChainRequest chainRequest) {
        // Resolved relative to this class's package.
        String css = Page.class.getResource("styl.css").toExternalForm();

        scene = page.init(chainRequest);
        scene.getStylesheets().add(css);
    }

}
