/*
 * Builds a confirmation page with a single centred label saying the database export succeeded,
 * placed in the centre of the inherited borderPane. init runs the base setup first and then
 * creates fresh controls, so each call yields a new box holding the label exactly once.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import org.springframework.stereotype.Component;

@Component
public class ExportSuccess extends BasePage {

    private HBox hBox;
    private Label exportL;

    private static final String EXPORRT_SUCCESS = "База успешно экспортирована!";

    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();
        exportL.setText(EXPORRT_SUCCESS);
        hBox.getChildren().addAll(exportL);
        borderPane.setCenter(hBox);
        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        hBox = new HBox();
        hBox.setAlignment(Pos.CENTER);
        exportL = new Label();
    }
}
