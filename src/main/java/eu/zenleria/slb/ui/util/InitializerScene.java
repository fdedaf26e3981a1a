/*
 * Builds a page's root pane through the page's init, adds the /style.css stylesheet and keeps the
 * result in a field. reDrawStage then installs that pane as the root of the stage's existing scene
 * in full screen. getScene returns the pane instead.
 */
package eu.zenleria.slb.ui.util;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.ui.view.BasePage;

import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.springframework.stereotype.Component;

@Component
public class InitializerScene {

    private Pane scene;

    public void reDrawStage(Stage stage, BasePage page, ChainRequest chainRequest) {
        initScene(page, chainRequest);
        // The stage must already have a Scene, because only its root is replaced and no new Scene
        // is created.
        stage.getScene().setRoot(scene);
        stage.setFullScreen(true);
        stage.show();
    }

    public Pane getScene(BasePage page, ChainRequest chainRequest) {
        initScene(page, chainRequest);
        return scene;
    }

    private void initScene(BasePage page, ChainRequest chainRequest) {
        String css = InitializerScene.class.getResource("/style.css").toExternalForm();
        scene = page.init(chainRequest);
        scene.getStylesheets().add(css);
    }
}
