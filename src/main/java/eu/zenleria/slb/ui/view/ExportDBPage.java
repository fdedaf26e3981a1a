/*
 * Shows a centred label announcing a database export in progress. It only draws text: it starts no
 * work and navigates nowhere.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import org.springframework.stereotype.Component;

/**
 * Symbolizes the db export process
 */
@Component
public class ExportDBPage extends BasePage {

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
        hBox = new HBox();
        hBox.setAlignment(Pos.CENTER);
        exportL = new Label();
    }
}
