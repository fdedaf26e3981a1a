/*
 * Builds the status page shown while the database is being updated: one centred label in the
 * middle of the inherited borderPane. init calls the base setup before initWorkingComponents,
 * which replaces the box and label, so repeated calls never stack labels.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import org.springframework.stereotype.Component;

@Component
public class ImportDB extends BasePage {

    private HBox hBox;
    private Label importL;

    private static final String IMPORT = "Обновление базы данных...";

    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();
        importL.setText(IMPORT);
        hBox.getChildren().add(importL);
        borderPane.setCenter(hBox);
        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        hBox = new HBox();
        hBox.setAlignment(Pos.CENTER);
        importL = new Label();
    }
}
