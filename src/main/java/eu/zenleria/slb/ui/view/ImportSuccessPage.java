/*
 * Builds a status screen with one centered label reporting that the update succeeded, laid out the
 * same way as the in-progress import screen with only the message changed.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import org.springframework.stereotype.Component;

@Component
public class ImportSuccessPage extends BasePage {
    private HBox hBox;
    private Label importL;

    private static final String IMPORT_SUCCESS = "Обновление успешно!";

    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();
        importL.setText(IMPORT_SUCCESS);

        // The label ends up centered because initWorkingComponents gave the HBox CENTER alignment;
        // addAll with one node acts like add.
        hBox.getChildren().addAll(importL);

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
