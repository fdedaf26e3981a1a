/*
 * Builds a screen with a single back button leading to the setup page. Each time it is built, it
 * also sets the shared request's chain type to EXPORT_DB and passes that request to the UI
 * observers.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.core.api.request.ChainType;
import eu.zenleria.slb.ui.UiObservable;

import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HelpPage extends BasePage {
    @Autowired
    private SetupPage setupPage;
    @Autowired
    private ChainRequest request;

    private Button backBtn;

    private static final String BACK = "назад";

    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        // Creates the button that the next lines caption and wire, so it must come before them; a
        // new button is made on every init.
        initWorkingComponents();

        backBtn.setText(BACK);
        backBtn.setOnAction(event -> {
            Stage stage = (Stage) backBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, setupPage, chainRequest);
        });
        chain();


        borderPane.setTop(backBtn);

        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        backBtn = new Button();
    }

    private void chain() {
        // This uses the injected request field, while the back button hands on the chainRequest
        // argument given to init.
        request.setChainType(ChainType.EXPORT_DB);
        UiObservable.getInstance().notifyObservers(request);
    }
}
