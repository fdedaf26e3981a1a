/*
 * Lists the distinct categories of the scanned details stored in the request under "resultDetails"
 * and lets the user pick one. On a pick, that category's details are stored in the same request
 * under "detailsCategory" and the stage is redrawn with the detail-choice page. The cancel button
 * redraws the begin-scanning page with the same request. init must call initWorkingComponents
 * before prepareCategory, because that method fills the fresh collections created there. The
 * selection handler later filters detailsDto, so it works on the list loaded by the latest init.
 */
package eu.zenleria.slb.ui.view;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.model.dto.DetailDTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Choice category when too many details are found
 */
@Component
public class ChoiceCategoryPage extends BasePage {
    @Autowired
    private BeginScanningPage beginScanning;
    @Autowired
    private ChoiceDetailPage choiceDetail;
    private VBox vBox;
    private Label label;
    private ChoiceBox<String> categoryBox;
    private Button cancelBtn;
    private List<DetailDTO> detailsDto;
    /**
     * A HashSet, so repeated categories collapse to one entry and the choice box order follows
     * hash order, not scan order.
     */
    private Set<String> categories;
    private static final String SELECT_CATEGORY = "Найденых деталей слишком много, выберите, пожалуйста, категорию:";
    private static final String CANCEL_SCAN = "Отменить сканирование";
    private static final String RESULT_DETAILS = "resultDetails";
    private static final String DETAILS_CATEGORY = "detailsCategory";

    /**
     * {@inheritDoc}
     */

    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();
        label.setText(SELECT_CATEGORY);
        prepareCategory(chainRequest);
        categoryBox.setItems(FXCollections.observableArrayList(categories));
        // Runs only when the selection changes, so picking the entry already selected does not
        // redraw the stage.
        categoryBox.setOnAction(e -> {
            Stage stage = (Stage) categoryBox.getScene().getWindow();
            String category = categoryBox.getSelectionModel().getSelectedItem();
            List<DetailDTO> detailsCategory = getDetailsCategory(category);
            // The filtered list is put into the shared request before the redraw, so the
            // detail-choice page can read it under the same key.
            chainRequest.addParams(DETAILS_CATEGORY, detailsCategory);
            initializerScene.reDrawStage(stage, choiceDetail, chainRequest);
        });
        cancelBtn.setText(CANCEL_SCAN);
        cancelBtn.setOnAction(e -> {
            Stage stage = (Stage) cancelBtn.getScene().getWindow();
            initializerScene.reDrawStage(stage, beginScanning, chainRequest);
        });
        vBox.getChildren().addAll(label, categoryBox);
        BorderPane.setAlignment(cancelBtn, Pos.BOTTOM_RIGHT);
        borderPane.setCenter(vBox);
        borderPane.setRight(cancelBtn);
        return borderPane;
    }

    @Override
    protected void initWorkingComponents() {
        vBox = new VBox();
        vBox.setAlignment(Pos.CENTER);
        label = new Label();
        categoryBox = new ChoiceBox<>();
        cancelBtn = new Button();
        detailsDto = new ArrayList<>();
        categories = new HashSet<>();
    }

    private void prepareCategory(ChainRequest chainRequest) {
        // The value is fetched as a raw List, and each element is cast to DetailDTO as the loop
        // reads it, so an element of another type fails here with ClassCastException. An empty
        // list leaves the choice box without items.
        detailsDto = chainRequest.getParamsByKey(RESULT_DETAILS, List.class);
        for (DetailDTO detailDTO : detailsDto) {
            String category = detailDTO.getDetail().getCategory();
            categories.add(category);
        }
    }

    /**
     * Keeps the DTOs whose detail category equals the chosen string, in their original order. For
     * categories A, B, A, choosing A returns the first and third DTOs.
     */
    private List<DetailDTO> getDetailsCategory(String category) {
        List<DetailDTO> detailsCategory = new ArrayList<>();
        for (DetailDTO detailDTO : detailsDto) {
            String currentCategory = detailDTO.getDetail().getCategory();
            if (currentCategory.equals(category)) {
                detailsCategory.add(detailDTO);
            }
        }
        return detailsCategory;
    }
}
