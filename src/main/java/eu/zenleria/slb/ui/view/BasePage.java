package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.ui.util.InitializerScene;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class BasePage {
    @Autowired
    protected InitializerScene initializerScene;

    protected BorderPane borderPane;

    protected Label copyRight;

    private static final String COPYRIGHT = "Copyright © Example Corp";


    /**
     * Names set on nodes as ids or style classes so the shared stylesheet can style them.
     */
    protected static final String GRID = "grid";
    protected static final String BUTTON_BIG = "button-big";
    protected static final String LABEL = "label-translucent";
    protected static final String LABEL_MESSAGE = "label-message";
    protected static final String TOOLTIP = "tooltip";

    public abstract Pane init(ChainRequest chainRequest);

    protected abstract void initWorkingComponents();

    protected void initBaseComponents() {
        borderPane = new BorderPane();
        copyRight = new Label();
        copyRight.setId(LABEL);
        copyRight.setText(COPYRIGHT);
        BorderPane.setAlignment(copyRight, Pos.BOTTOM_CENTER);
        borderPane.setBottom(copyRight);
    }
}
