package eu.zenleria.slb.ui;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.ui.util.InitializerScene;
import eu.zenleria.slb.ui.view.BeginScanningPage;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

import org.springframework.context.ApplicationContext;

/**
 * The JavaFX application: shows the start page full screen; the program ends when its window is
 * closed.
 */
public class RunningUI extends Application {

    /**
     * Set by Runner before run.
     */
    public static ApplicationContext springContext;

    public static void run(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) {
        InitializerScene initializerScene = springContext.getBean(InitializerScene.class);
        BeginScanningPage beginScanningPage = springContext.getBean(BeginScanningPage.class);
        ChainRequest chainRequest = springContext.getBean(ChainRequest.class);
        primaryStage.setScene(new Scene(initializerScene.getScene(beginScanningPage, chainRequest)));
        primaryStage.show();
        primaryStage.setFullScreen(true);
    }

}
