/*
 * Lays out detail cards in a GridPane three columns wide, left to right and top to bottom. Each
 * map entry becomes a VBox holding the part number label above its image. An optional button goes
 * into the first free cell after the last card.
 */
package eu.zenleria.slb.ui.util;

import eu.zenleria.slb.model.Detail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

public class PageUtil {
    public static void prepareGrid(GridPane grid, Map<Detail, ImageView> detailsMap, Button btn) {
        List<VBox> listVBox = getListVBoxFromDetails(detailsMap);
        // The outer loop's bound grows while items remain. With 4 cards and a button: row 0 gets
        // cards 0–2 and index becomes 3; since 3 < 5, row becomes 2. Row 1 then gets card 3 in
        // column 0 and the button in column 1, index becomes 5, and the loop ends.
        int row = 1;
        int index = 0;
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < 3; j++) {
                if (index != listVBox.size()) {
                    grid.add(listVBox.get(index), j, i);
                    if (index < listVBox.size()) {
                        index++;
                    }
                } else {
                    if (btn != null) {
                        grid.add(btn, j, i);
                        index++;
                    }
                    // Stops filling the current row once the cards run out, whether or not a
                    // button was placed. With an empty map and no button, the grid is left
                    // untouched.
                    break;
                }
            }
            // keep adding rows until every cell (and the optional button) is placed
            if (index < listVBox.size() + (btn != null ? 1 : 0)) {
                row++;
            }
        }
    }

    private static List<VBox> getListVBoxFromDetails(Map<Detail, ImageView> detailsMap) {
        // Card order follows the iteration order of the map's key set.
        Set<Detail> details = detailsMap.keySet();
        List<VBox> listVBox = new ArrayList<>();
        VBox vBox = null;
        for (Detail detail : details) {
            vBox = new VBox();
            Label partNumberL = new Label();
            partNumberL.setText(detail.getPartNumber());
            ImageView image = detailsMap.get(detail);
            vBox.getChildren().addAll(partNumberL, image);
            listVBox.add(vBox);
        }
        return listVBox;
    }

}
