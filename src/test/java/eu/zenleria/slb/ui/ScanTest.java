/*
 * Starts the program once, puts rows in the detail table through JDBC and writes PDF blueprints to
 * disk, then drives the scan flow in a fixed order. Order matters. Test 1 needs no background scan
 * yet. Tests from 4 on rely on the background that test 2 stores. Tests 6 and 7 add rows that
 * every later test sees. Test 8 rebuilds a chain and so runs last.
 */
package eu.zenleria.slb.ui;

import static eu.zenleria.slb.ui.UiDriver.button;
import static eu.zenleria.slb.ui.UiDriver.click;
import static eu.zenleria.slb.ui.UiDriver.fx;
import static eu.zenleria.slb.ui.UiDriver.nodes;
import static eu.zenleria.slb.ui.UiDriver.show;
import static eu.zenleria.slb.ui.UiDriver.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.zenleria.slb.core.api.RequestHandler;
import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.core.api.request.ChainType;
import eu.zenleria.slb.dao.api.DetailDao;
import eu.zenleria.slb.executor.ChainFactory;
import eu.zenleria.slb.model.Detail;
import eu.zenleria.slb.model.dto.DetailDTO;
import eu.zenleria.slb.service.api.ReadDBRequestHandler;
import eu.zenleria.slb.ui.view.BeginScanningPage;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.sql.DataSource;

import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.stage.Window;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The scan flow of the started program on a catalogue and blueprints that the test writes; the
 * scales weigh 10.0.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ScanTest {

    /**
     * These texts are compared with equals by UiDriver.button, so they must match the page labels
     * character for character.
     */
    private static final String START = "Начать сканирование";
    private static final String CANCEL = "Отменить сканирование";
    private static final String ADD = "Добавить деталь";
    /**
     * The tests expect only details whose blueprint holds this picture to appear in the scan
     * results.
     */
    private static final String FRAME = "/eu/zenleria/slb/ui/view/image.jpeg";

    @BeforeAll
    static void startProgramWithCatalogue() throws Exception {
        UiDriver.start();
        // The weight of 10.0 lies on the lower bound of LOW-EDGE and on the upper bound of
        // HIGH-EDGE, so these two prove both ends inclusive. ABOVE starts at 10.01 and BELOW ends
        // at 9.99, just outside.
        addDetail(1, "LOW-EDGE", "spacers", 10.0, 12.0, true);
        addDetail(2, "HIGH-EDGE", "bushes", 8.0, 10.0, true);
        addDetail(3, "INSIDE", "bushes", 9.0, 11.0, true);
        // NO-BLUEPRINT is in range but has no PDF, and test 4 expects it to be missing from the
        // grid.
        addDetail(4, "NO-BLUEPRINT", "bushes", 9.0, 11.0, false);
        addDetail(5, "ABOVE", "washers", 10.01, 14.0, true);
        addDetail(6, "BELOW", "washers", 5.0, 9.99, true);
        // in the range, with blueprints that do not match the camera frame: left out of the results
        addDetail(10, "OTHER-PICTURE", "bushes", 9.0, 11.0, false);
        // drawing() uses a fixed seed, so this other picture is the same on every run.
        writeBlueprint("OTHER-PICTURE", drawing(), PDRectangle.LETTER);
        addDetail(11, "BLANK-PAGE", "bushes", 9.0, 11.0, false);
        // A null picture leaves the Letter page blank.
        writeBlueprint("BLANK-PAGE", null, PDRectangle.LETTER);
    }

    @BeforeEach
    void fromTheStartPage() throws Exception {
        // The start page is redrawn before each test, whatever page the previous test left open.
        show(BeginScanningPage.class);
    }

    @Test
    @Order(1)
    void beginScanBeforeBackgroundScanOnlyShowsTheTooltip() throws Exception {
        // No background scan has run yet in this class, so the click only raises a tooltip and the
        // start page stays.
        click(START);
        // A Tooltip is a Window of its own, so it is searched among all windows rather than in the
        // scene, on the FX thread.
        assertTrue(fx(() -> Window.getWindows().stream().anyMatch(window -> window instanceof Tooltip
                && window.isShowing() && ((Tooltip) window).getText().startsWith("Перед началом"))));
        assertTrue(texts().contains(START));
    }

    @Test
    @Order(2)
    void backgroundScanKeepsTheBackgroundAndRedrawsTheStartPage() throws Exception {
        // The test leaves the background page with Back and enters it again, then goes on with
        // Next only on the second pass.
        click("Сканирование фона");
        click("Назад");
        click("Сканирование фона");
        click("Далее");
        assertTrue(texts().contains(START), texts().toString());
        // The scan stores its picture in the ChainRequest bean under the key background, and the
        // test reads it from there.
        ChainRequest request = RunningUI.springContext.getBean(ChainRequest.class);
        assertTrue(request.getParamsByKey("background", BufferedImage.class).getWidth() > 0);
    }

    @Test
    @Order(3)
    void weightRangeIncludesBothBounds() throws Exception {
        // Queries the DAO directly, outside the UI. The six details 1 to 4, 10 and 11 have ranges
        // that contain 10.0; ABOVE and BELOW fall outside.
        List<Detail> details = RunningUI.springContext.getBean(DetailDao.class).getDetailsByWeight(10.0);
        assertEquals(Set.of("LOW-EDGE", "HIGH-EDGE", "INSIDE", "NO-BLUEPRINT", "OTHER-PICTURE", "BLANK-PAGE"),
                details.stream().map(Detail::getPartNumber).collect(Collectors.toSet()));
    }

    @Test
    @Order(4)
    void fewResultsShowTheBlueprintGridAndAddDetail() throws Exception {
        // Six details match 10.0, but only three carry the frame picture. The expected grid
        // therefore shows three previews, no category chooser and no visible Back button.
        click(START);
        assertEquals(Set.of("LOW-EDGE", "HIGH-EDGE", "INSIDE"), partNumbersShown());
        assertEquals(3, nodes(ImageView.class).size());
        assertFalse(button("Назад").isVisible());
        // The add page lists every category in the table. That includes washers, which only the
        // out-of-range details have.
        click(ADD);
        ChoiceBox<?> categories = nodes(ChoiceBox.class).get(0);
        assertEquals(Set.of("spacers", "bushes", "washers"), Set.copyOf(categories.getItems()));
        // Back from the add page expects the same three results again.
        click("Назад");
        assertEquals(Set.of("LOW-EDGE", "HIGH-EDGE", "INSIDE"), partNumbersShown());
        click(ADD);
        click("Сохранить");
        assertTrue(texts().contains(START), texts().toString());
    }

    @Test
    @Order(5)
    void chosenDetailPageShowsTheClickedDetail() throws Exception {
        click(START);
        // preview finds the image under the LOW-EDGE label; clicking it opens that detail's page.
        click(preview("LOW-EDGE"));
        // The fields run maximum, minimum, average, category, nomenclature. The average of 11.0 is
        // the midpoint that addDetail computes from 10.0 and 12.0.
        assertEquals(List.of("12.0", "10.0", "11.0", "spacers", "N-LOW-EDGE"), fieldTexts());
        assertTrue(texts().contains("LOW-EDGE"), texts().toString());
        DetailDTO chosen = RunningUI.springContext.getBean(ChainRequest.class).getParamsByKey("detailDto", DetailDTO.class);
        // The first ImageView should show the image of the chosen detailDto in the request,
        // compared here by width.
        assertEquals(chosen.getImageDetail().getWidth(), nodes(ImageView.class).get(0).getImage().getWidth());
        // The Save button is expected hidden until a field changes. setText runs on the FX thread
        // through fx.
        assertFalse(button("Сохранить").isVisible());
        TextField category = nodes(TextField.class).get(3);
        fx(() -> {
            category.setText("втулки");
            return null;
        });
        assertTrue(button("Сохранить").isVisible());
        // The buttons 1 to 5 are expected to appear only after the second ImageView is clicked.
        assertFalse(button("1").isVisible());
        click(nodes(ImageView.class).get(1));
        assertTrue(button("1").isVisible() && button("5").isVisible());
        // System.out is swapped to capture what the click prints. It is restored in finally so
        // that a failing click does not leave output captured.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            click("1");
        } finally {
            System.setOut(console);
        }
        assertTrue(printed.toString().contains("PRINT"));
        click(CANCEL);
        click(START);
        // INSIDE has an average of 10.0, from its bounds 9.0 and 11.0.
        click(preview("INSIDE"));
        assertEquals(List.of("11.0", "9.0", "10.0", "bushes", "N-INSIDE"), fieldTexts());
        click(CANCEL);
        assertTrue(texts().contains(START), texts().toString());
    }

    @Test
    @Order(6)
    void manyResultsShowTheCategoryChooser() throws Exception {
        // These rows raise the in-range matches with blueprints from three to six: 1, 2, 3, 7, 8
        // and 9. The test expects the category chooser at that count. SPACER-3's range of 10.0 to
        // 10.0 matches only because both ends are inclusive.
        addDetail(7, "SPACER-2", "spacers", 9.0, 10.0, true);
        addDetail(8, "SPACER-3", "spacers", 10.0, 10.0, true);
        addDetail(9, "BUSH-2", "bushes", 7.0, 13.0, true);
        click(START);
        @SuppressWarnings("unchecked")
        ChoiceBox<String> categories = nodes(ChoiceBox.class).get(0);
        // Only categories of matching details are offered, so washers is absent here although the
        // add page lists it.
        assertEquals(Set.of("spacers", "bushes"), Set.copyOf(categories.getItems()));
        fx(() -> {
            categories.getSelectionModel().select("spacers");
            return null;
        });
        // Choosing spacers narrows the grid to the three spacers in range. Back becomes visible
        // because a chooser now comes before the grid.
        assertEquals(Set.of("LOW-EDGE", "SPACER-2", "SPACER-3"), partNumbersShown());
        assertTrue(button("Назад").isVisible());
        click("Назад");
        // Back returns to the chooser page, whose one ChoiceBox is the chooser.
        assertEquals(1, nodes(ChoiceBox.class).size());
        click(CANCEL);
        assertTrue(texts().contains(START), texts().toString());
    }

    @Test
    @Order(7)
    void aLargeBlueprintShowsItsCroppedPreview() throws Exception {
        // sheets is a new category, so choosing it shows only this detail. Its range contains 10.0
        // and it is the only row written with a non-Letter page.
        addDetail(12, "LARGE-SHEET", "sheets", 9.0, 11.0, false);
        // rendered at 50 DPI: 1100 x 800 pixels
        writeBlueprint("LARGE-SHEET", ImageIO.read(ScanTest.class.getResource(FRAME)), new PDRectangle(1584, 1152));
        click(START);
        @SuppressWarnings("unchecked")
        ChoiceBox<String> categories = nodes(ChoiceBox.class).get(0);
        fx(() -> {
            categories.getSelectionModel().select("sheets");
            return null;
        });
        assertEquals(Set.of("LARGE-SHEET"), partNumbersShown());
        // The rendered page is 1100 pixels wide, and the test expects the preview cut down to
        // 1024.
        assertEquals(1024, nodes(ImageView.class).get(0).getImage().getWidth());
    }

    @Test
    @Order(8)
    void aFailureAfterTheCatalogueReadReachesTheCaller() throws Exception {
        // This builds a chain from the context's ChainFactory in which the catalogue read is
        // followed by a handler that throws.
        RequestHandler readDB = RunningUI.springContext.getBean(ReadDBRequestHandler.class);
        IllegalStateException failure = new IllegalStateException("the next handler failed");
        RunningUI.springContext.getBean(ChainFactory.class).createChain(readDB, request -> {
            throw failure;
        });
        ChainRequest request = new ChainRequest();
        request.setChainType(ChainType.SCAN_RESULT);
        request.addParams("weight", 10.0);
        // The failure is expected to arrive wrapped in a RuntimeException with the original as its
        // cause. Throwable equals is identity, so it must be the same object.
        assertEquals(failure, assertThrows(RuntimeException.class, () -> readDB.handleRequest(request)).getCause());
    }

    private static List<String> fieldTexts() throws Exception {
        // The texts come in depth-first scene-graph order, which is the order that test 5 compares
        // against.
        return nodes(TextField.class).stream().map(TextField::getText).collect(Collectors.toList());
    }

    /** The preview below the part number in the detail grid. */
    private static ImageView preview(String partNumber) throws Exception {
        // The label and its preview are assumed to share a parent, with the image as its second
        // child. orElseThrow fails when no label has the text.
        Label label = nodes(Label.class).stream().filter(l -> partNumber.equals(l.getText())).findFirst().orElseThrow();
        return (ImageView) label.getParent().getChildrenUnmodifiable().get(1);
    }

    /** The part numbers above the previews of the detail grid. */
    private static Set<String> partNumbersShown() throws Exception {
        // Checking for the add button first makes sure the grid page is the one being read.
        assertTrue(texts().contains(ADD), texts().toString());
        Set<String> shown = new TreeSet<>(texts());
        shown.removeAll(List.of("Назад", ADD, CANCEL, "Copyright © Example Corp"));
        return shown;
    }

    /** A row of the detail table and, if asked, its blueprint: the camera frame on a PDF page. */
    private static void addDetail(long id, String partNumber, String category, double weightMin, double weightMax,
            boolean blueprint) throws Exception {
        // Rows go in through plain JDBC on the application's DataSource. id is the entity's key,
        // so each call must use a new id.
        DataSource dataSource = RunningUI.springContext.getBean(DataSource.class);
        try (Connection connection = dataSource.getConnection();
                PreparedStatement insert = connection.prepareStatement("INSERT INTO detail (id, part_number, category,"
                        + " weight_min, weight_average, weight_max, nomenclature_number) VALUES (?, ?, ?, ?, ?, ?, ?)")) {
            insert.setLong(1, id);
            insert.setString(2, partNumber);
            insert.setString(3, category);
            insert.setDouble(4, weightMin);
            // The average is the midpoint of the two bounds: 10.0 and 12.0 give 11.0.
            insert.setDouble(5, (weightMin + weightMax) / 2);
            insert.setDouble(6, weightMax);
            // The nomenclature is N- plus the part number, which is what the chosen-detail page is
            // checked against.
            insert.setString(7, "N-" + partNumber);
            insert.executeUpdate();
        }
        if (blueprint) {
            writeBlueprint(partNumber, ImageIO.read(ScanTest.class.getResource(FRAME)), PDRectangle.LETTER);
        }
    }

    /** A blueprint: the picture, if any, on the PDF's page of that size. */
    private static void writeBlueprint(String partNumber, BufferedImage picture, PDRectangle size) throws Exception {
        // Blueprints go under the working directory in blueprint_storage, one PDF named by part
        // number. mkdirs leaves an existing folder as it is.
        File folder = new File(System.getProperty("user.dir"), "blueprint_storage");
        folder.mkdirs();
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage(size);
            document.addPage(page);
            if (picture != null) {
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // The picture is scaled into a 480 by 360 point box at 50, 200 from the page's
                    // lower-left corner, whatever its pixel size.
                    content.drawImage(LosslessFactory.createFromImage(document, picture), 50, 200, 480, 360);
                }
            }
            document.save(new File(folder, partNumber + ".pdf"));
        }
    }

    /** A picture that is not the camera frame: outlines of seeded random sizes and places. */
    private static BufferedImage drawing() {
        BufferedImage picture = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.fillRect(0, 0, 640, 480);
        graphics.setStroke(new BasicStroke(3));
        // Seed 1 makes the 30 ovals and 30 rectangles the same on every run. Each color channel
        // stays below 200. Positions below 600 and 440 keep each shape's corner inside the 640 by
        // 480 canvas.
        Random random = new Random(1);
        for (int i = 0; i < 30; i++) {
            graphics.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            graphics.drawOval(random.nextInt(600), random.nextInt(440), 20 + random.nextInt(150), 20 + random.nextInt(150));
            graphics.drawRect(random.nextInt(600), random.nextInt(440), 20 + random.nextInt(150), 20 + random.nextInt(150));
        }
        graphics.dispose();
        return picture;
    }
}
