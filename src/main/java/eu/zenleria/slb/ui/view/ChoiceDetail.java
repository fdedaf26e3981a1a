/*
 * Shows found details as a grid of clickable thumbnails. init reads the page stored under "page"
 * in the chain request. When that page is a ChoiceCategory, the back button is shown and the
 * details come from "detailsCategory"; otherwise they come from "resultDetails" and back is
 * hidden. Each thumbnail stores its detail under "detailDto" and redraws the window with the
 * selected-detail page. The add button leads to the edit page and cancel returns to the start
 * page. PageUtil.prepareGrid receives the detail-to-image map together with the add button.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.model.Detail;
import eu.zenleria.slb.model.dto.DetailDTO;
import eu.zenleria.slb.ui.util.PageUtil;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ChoiceDetail extends BasePage {

    @Autowired
    private BeginScanning beginScanning;

    @Autowired
    private ChoiceCategory choiceCategory;

    @Autowired
    private EditDetail editDetail;

    @Autowired
    private SelectedDetail selectedDetail;

    private HBox hBoxCenter;
    private GridPane grid;
    private Button backBtn;
    private Button addDetailBtn;
    private Button cancelBtn;

    /**
     * Keyed by the detail, so two DTOs with equal details leave only the later thumbnail in the
     * map.
     */
    private Map<Detail, ImageView> details;

    private static final String BACK = "Назад";
    private static final String ADD_DETAIL = "Добавить деталь";
    private static final String CANCEL_SCAN = "Отменить сканирование";
    //for chain request
    private static final String PAGE = "page";
    private static final String DETAIL_DTO = "detailDto";
    private static final String RESULT_DETAILS = "resultDetails";
    private static final String DETAILS_CATEGORY = "detailsCategory";

    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();

        // The class is compared with equals, so only an object whose runtime class is exactly
        // ChoiceCategory selects the category list.
        BasePage beforePage = chainRequest.getParamsByKey(PAGE, BasePage.class);
        Boolean isVisible = false;

        // The default source of details when this page is reached from any other page.
        String parameterDefiningDetails = RESULT_DETAILS;
        if (beforePage.getClass().equals(ChoiceCategory.class)) {
            isVisible = true;
            parameterDefiningDetails = DETAILS_CATEGORY;
        }

        backBtn.setText(BACK);
        backBtn.setOnAction(event -> {
            Stage stage = (Stage) backBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, choiceCategory, chainRequest);
        });
        // Hidden rather than removed, so the node stays in the top slot and still takes part in
        // layout.
        backBtn.setVisible(isVisible);
        addDetailBtn.setText(ADD_DETAIL);
        addDetailBtn.setOnAction(event -> {
            Stage stage = (Stage) backBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, editDetail, chainRequest);
        });
        cancelBtn.setText(CANCEL_SCAN);
        cancelBtn.setOnAction(event -> {
            Stage stage = (Stage) cancelBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, beginScanning, chainRequest);
        });

        // Fills the map before PageUtil.prepareGrid reads it.
        prepareImageViewFromDetail(chainRequest, parameterDefiningDetails);
        PageUtil.prepareGrid(grid, details, addDetailBtn);

        hBoxCenter.getChildren().addAll(grid);
        BorderPane.setAlignment(cancelBtn, Pos.BOTTOM_RIGHT);
        borderPane.setTop(backBtn);
        borderPane.setCenter(hBoxCenter);
        borderPane.setRight(cancelBtn);
        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        hBoxCenter = new HBox();
        hBoxCenter.setAlignment(Pos.CENTER);
        grid = new GridPane();
        grid.setId("grid");
        backBtn = new Button();
        addDetailBtn = new Button();
        cancelBtn = new Button();

        details = new HashMap<>();
    }


    private void prepareImageViewFromDetail(ChainRequest chainRequest, String parameterDefiningDetails) {
        List<DetailDTO> detailsDto = chainRequest.getParamsByKey(parameterDefiningDetails, List.class);

        // Each click handler captures its own DTO and writes it into the shared request, so the
        // detail from the latest click wins.
        for (DetailDTO detailDTO : detailsDto) {
            ImageView imageView = getImageViewDetail(detailDTO);
            imageView.setOnMouseClicked(event -> {
                Stage stage = (Stage) imageView.getScene().getWindow();
                chainRequest.addParams(DETAIL_DTO, detailDTO);
                initializerScene.reDrawStage(stage, selectedDetail, chainRequest);
            });

            details.put(detailDTO.getDetail(), imageView);
        }
    }

    private ImageView getImageViewDetail(DetailDTO detailDTO) {
        BufferedImage bufferedImage = detailDTO.getImageDetail();
        ImageView imageView = new ImageView();

        int heightImage = bufferedImage.getHeight();
        int widthImage = bufferedImage.getWidth();

        // Only images larger than 1024x768 in both dimensions are cropped, to 1024x768 centred
        // horizontally from y = 50, or less where the image is less than 818 px high. For
        // 2000x1500, x = 1000 - 512 = 488, covering columns 488 to 1511 and rows 50 to 817.
        if (heightImage > 768 && widthImage > 1024) {
            int x = ((widthImage / 2) - 512);
            // Math.min keeps the 768-row window inside the image: a 1500-high image starts at row
            // 50, an 800-high one at row 32.
            int y = Math.min(50, heightImage - 768);
            bufferedImage = bufferedImage.getSubimage(x, y, 1024, 768);
        }

        // A null target makes SwingFXUtils allocate a new writable image.
        Image image = SwingFXUtils.toFXImage(bufferedImage, null);
        imageView.setImage(image);
        // With preserveRatio left at its default of false, both fit sizes stretch every thumbnail
        // to 200 by 200.
        imageView.setFitHeight(200);
        imageView.setFitWidth(200);
        return imageView;
    }
}
