/*
 * Shows a single centred label announcing the database export; the page uses no request data and
 * has no buttons.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import org.springframework.stereotype.Component;

@Component
public class ExportDB extends BasePage {

    private HBox hBox;
    private Label exportL;

    private static final String EXPORT = "Экспорт базы данных...";

    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();

        exportL.setText(EXPORT);

        hBox.getChildren().addAll(exportL);
        borderPane.setCenter(hBox);
        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        // Created on every init, so repeated calls do not add the label twice to the same box.
        hBox = new HBox();
        hBox.setAlignment(Pos.CENTER);
        exportL = new Label();
    }
}
