/*
 * Shows the details from the request as 200x200 clickable thumbnails, laid out by
 * PageUtil.prepareGrid together with an add-detail button. If the page stored under "page" is
 * exactly a ChoiceCategoryPage, the details come from "detailsCategory" and the back button is
 * shown. Otherwise they come from "resultDetails" and back is hidden. Clicking a thumbnail stores
 * its DTO under "detailDto" and redraws with the selected-detail page. Add-detail and cancel
 * redraw the edit and begin-scanning pages. Every handler passes the same ChainRequest on.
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

/**
 * Choice any detail out of a few options
 */
@Component
public class ChoiceDetailPage extends BasePage {

    @Autowired
    private BeginScanningPage beginScanning;
    @Autowired
    private ChoiceCategoryPage choiceCategory;
    @Autowired
    private EditDetailPage editDetail;
    @Autowired
    private SelectedDetailPage selectedDetail;
    private HBox hBoxCenter;
    private GridPane grid;
    private Button backBtn;
    private Button addDetailBtn;
    private Button cancelBtn;
    /**
     * A HashMap keyed by Detail, so two DTOs whose details are equal under Detail.equals end up as
     * one entry holding the later image.
     */
    private Map<Detail, ImageView> details;
    private static final String BACK = "Назад";
    private static final String ADD_DETAIL = "Добавить деталь";
    private static final String CANCEL_SCAN = "Отменить сканирование";
    private static final String PAGE = "page";
    private static final String DETAIL_DTO = "detailDto";
    private static final String RESULT_DETAILS = "resultDetails";
    private static final String DETAILS_CATEGORY = "detailsCategory";

    /**
     * {@inheritDoc}
     */
    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();
        BasePage beforePage =  chainRequest.getParamsByKey(PAGE, BasePage.class);
        Boolean isVisible = false;
        String parameterDefiningDetails = RESULT_DETAILS;
        // Compares exact classes rather than using instanceof, so an instance of a
        // ChoiceCategoryPage subclass takes the resultDetails path.
        if (beforePage.getClass().equals(ChoiceCategoryPage.class)) {
            isVisible = true;
            parameterDefiningDetails = DETAILS_CATEGORY;
        }

        backBtn.setText(BACK);
        backBtn.setOnAction(e -> {
            Stage stage = (Stage) backBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, choiceCategory, chainRequest);
        });
        // A hidden button still sits in the border pane's top region, because setVisible does not
        // take it out of layout.
        backBtn.setVisible(isVisible);

        addDetailBtn.setText(ADD_DETAIL);
        addDetailBtn.setOnAction(e -> {
            // The window is found through backBtn's scene. This works even when back is hidden,
            // since an invisible node stays in the scene.
            Stage stage = (Stage) backBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, editDetail, chainRequest);
        });

        cancelBtn.setText(CANCEL_SCAN);
        cancelBtn.setOnAction(e -> {
            Stage stage = (Stage) cancelBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, beginScanning, chainRequest);
        });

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
        grid.setId(GRID);
        backBtn = new Button();
        addDetailBtn = new Button();
        cancelBtn = new Button();
        details = new HashMap<>();
    }

    private void prepareImageViewFromDetail(ChainRequest chainRequest, String parameterDefiningDetails) {
        List<DetailDTO> detailsDto = chainRequest.getParamsByKey(parameterDefiningDetails, List.class);
        for (DetailDTO detailDTO : detailsDto) {
            ImageView imageView = getImageViewDetail(detailDTO);
            // Each lambda captures the DTO of its own iteration, so every thumbnail stores its own
            // detail before the selected-detail page is drawn.
            imageView.setOnMouseClicked(e -> {
                Stage stage = (Stage) imageView.getScene().getWindow();
                chainRequest.addParams(DETAIL_DTO, detailDTO);
                initializerScene.reDrawStage(stage, selectedDetail, chainRequest);
            });
            details.put(detailDTO.getDetail(), imageView);
        }
    }

    /**
     * Images larger than 1024x768 in both dimensions are cut to a 1024x768 window centred
     * horizontally and starting 50 px from the top, or higher where the image is less than 818 px
     * high. For a 2048x1536 image, x = 1024 - 512 = 512, which keeps columns 512 to 1535 and rows
     * 50 to 817; a 1100x800 image keeps rows 32 to 799.
     */
    private ImageView getImageViewDetail(DetailDTO detailDTO) {
        BufferedImage bufferedImage = detailDTO.getImageDetail();
        ImageView imageView = new ImageView();
        int heightImage = bufferedImage.getHeight();
        int widthImage = bufferedImage.getWidth();
        if (heightImage > 768 && widthImage > 1024) {
            int x = (widthImage / 2) - 512;
            int y = Math.min(50, heightImage - 768);
            bufferedImage = bufferedImage.getSubimage(x, y, 1024, 768);
        }
        // Passing null makes SwingFXUtils create a new writable image sized to the (possibly
        // cropped) buffered image.
        Image image = SwingFXUtils.toFXImage(bufferedImage, null);
        imageView.setImage(image);
        // ImageView does not preserve the ratio by default, so every thumbnail is stretched to a
        // 200x200 square. A 1024x768 crop is scaled unevenly.
        imageView.setFitHeight(200);
        imageView.setFitWidth(200);
        return imageView;
    }
}
