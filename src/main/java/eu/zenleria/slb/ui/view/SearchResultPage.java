/*
 * Builds a results screen: a title above one row of five identical 200 by 200 images, plus a back
 * button that returns to the search form with the same request. The row is built from the image
 * list, so the list must be filled before layout.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SearchResultPage extends BasePage {
    @Autowired
    private SearchDetailPage searchDetail;

    private GridPane grid;
    private GridPane gridRoot;
    private Label titleL;
    private Button backBtn;
    private List<ImageView> listImages;

    private static final String BACK = "Назад";

    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();

        initLabel();
        // getImages appends to a list that was just replaced with an empty one, so each init shows
        // exactly five images instead of adding to a previous set.
        getImages();

        backBtn.setText(BACK);
        backBtn.setOnAction(event -> {
            Stage stage = (Stage) backBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, searchDetail, chainRequest);
        });

        // addRow puts the images into columns 0 to 4 of row 0, in list order; the zero-length
        // array only gives toArray its element type.
        grid.addRow(0, listImages.toArray(new ImageView[0]));
        gridRoot.add(titleL, 0, 0);
        gridRoot.add(grid, 0, 1);

        BorderPane.setAlignment(backBtn, Pos.TOP_LEFT);
        borderPane.setTop(backBtn);
        borderPane.setCenter(gridRoot);
        return borderPane;
    }

    private void initLabel() {
        titleL.setText("Результаты поиска:");
    }

    @Override
    protected void initWorkingComponents() {
        grid = new GridPane();
        gridRoot = new GridPane();
        gridRoot.setId(GRID);
        titleL = new Label();
        backBtn = new Button();
        listImages = new ArrayList<>();
    }

    private void getImages() {
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView();
            // With no URL scheme, the path is looked up on the classpath, so the image must be
            // packaged under the same package path as these views.
            Image image = new Image("/eu/zenleria/slb/ui/view/image.jpeg");
            imageView.setImage(image);
            // Setting both fit sizes while preserveRatio is off by default stretches every image
            // to exactly 200 by 200.
            imageView.setFitHeight(200);
            imageView.setFitWidth(200);
            imageView.setOnMouseClicked(event -> {

            });
            listImages.add(imageView);
        }
    }
}
