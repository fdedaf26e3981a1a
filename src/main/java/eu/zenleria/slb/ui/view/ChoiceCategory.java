/*
 * Lets the user narrow a list of found details by category. On init it reads the list stored under
 * "resultDetails" in the chain request and collects the distinct categories into the choice box.
 * When a category is picked, the matching details are stored under "detailsCategory" and the
 * window is redrawn with the detail-choice page. The cancel button returns to the start page with
 * the same request. The list read in init is kept in a field so that the selection handler can
 * filter it later.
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

@Component
public class ChoiceCategory extends BasePage {

    @Autowired
    private BeginScanning beginScanning;

    @Autowired
    private ChoiceDetail choiceDetail;

    private VBox vBox;
    private Label label;
    private ChoiceBox<String> categoryBox;
    private Button cancelBtn;

    /**
     * Replaced by the request's list in prepareCategory; the empty list from initWorkingComponents
     * only holds until then.
     */
    private List<DetailDTO> detailsDto;
    /**
     * A set, so repeated categories appear once, and the box follows the hash set's order rather
     * than the order of the details.
     */
    private Set<String> categories;

    private static final String SELECT_CATEGORY = "Найденых деталей слишком много, выберите, пожалуйста, категорию:";
    private static final String CANCEL_SCAN = "Отменить сканирование";
    //for chain request
    private static final String RESULT_DETAILS = "resultDetails";
    private static final String DETAILS_CATEGORY = "detailsCategory";

    @Override
    public Pane init(ChainRequest chainRequest) {
        initBaseComponents();
        initWorkingComponents();

        label.setText(SELECT_CATEGORY);
        // Must follow initWorkingComponents, which resets the category set; otherwise categories
        // from an earlier visit would remain in it.
        prepareCategory(chainRequest);

        categoryBox.setItems(FXCollections.observableArrayList(categories));
        categoryBox.setOnAction(event -> {
            Stage stage = (Stage) categoryBox.getScene().getWindow();
            String category = categoryBox.getSelectionModel().getSelectedItem();
            List<DetailDTO> detailsCategory = getDetailsCategory(category);
            chainRequest.addParams(DETAILS_CATEGORY, detailsCategory);
            initializerScene.reDrawStage(stage, choiceDetail, chainRequest);
        });

        cancelBtn.setText(CANCEL_SCAN);
        cancelBtn.setOnAction(event -> {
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

    /**
     * Copies the request's list reference and adds each detail's category; for details in
     * categories A, B, A the set ends up holding A and B.
     */
    private void prepareCategory(ChainRequest chainRequest) {
        detailsDto = chainRequest.getParamsByKey(RESULT_DETAILS, List.class);
        for (DetailDTO detailDTO : detailsDto) {
            String category = detailDTO.getDetail().getCategory();
            categories.add(category);
        }
    }

    /**
     * A linear filter over the stored list that keeps details whose category equals the chosen
     * one; with categories A, B, A and choice A it returns the first and third details, in list
     * order.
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
