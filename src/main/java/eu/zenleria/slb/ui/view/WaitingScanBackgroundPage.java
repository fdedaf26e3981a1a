/*
 * Shows one status message in the center of the base page while background scanning runs. The
 * label carries the shared message id for styling, and nothing on this page navigates away.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;

import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

public class WaitingScanBackgroundPage extends BasePage {
    private Label waitL;

    private static final String WAIT = "Сканирование фона...";

    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();
        waitL.setText(WAIT);
        borderPane.setCenter(waitL);

        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        waitL = new Label();
        waitL.setId(LABEL_MESSAGE);
    }
}
