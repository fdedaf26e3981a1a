/*
 * Starts the program once through UiDriver and redraws the start page before each test. The tests
 * check its four buttons and full-screen stage, a catalogue search and back, and the settings
 * pages. The last test closes the window and expects Runner's thread to end. Closing must come
 * last, since afterwards no window is left to drive.
 */
package eu.zenleria.slb.ui;

import static eu.zenleria.slb.ui.UiDriver.click;
import static eu.zenleria.slb.ui.UiDriver.fx;
import static eu.zenleria.slb.ui.UiDriver.nodes;
import static eu.zenleria.slb.ui.UiDriver.show;
import static eu.zenleria.slb.ui.UiDriver.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.zenleria.slb.ui.view.BeginScanningPage;
import eu.zenleria.slb.ui.view.SetupPage;

import java.util.List;

import javafx.scene.image.ImageView;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The program started as Runner starts it, and the pages reached from its start page without a
 * scan.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartPageTest {

    /**
     * Two of the texts contain a line break, which button lookup matches as part of the text.
     */
    private static final List<String> START_PAGE = List.of("Начать сканирование", "Сканирование фона",
            "Поиск детали в \nкаталоге", "Настройки");

    private static Thread runner;

    @BeforeAll
    static void startProgram() throws Exception {
        // The thread running Runner.main is kept so that test 3 can wait for it to finish.
        runner = UiDriver.start();
    }

    @BeforeEach
    void fromTheStartPage() throws Exception {
        show(BeginScanningPage.class);
    }

    @Test
    @Order(1)
    void startPageShowsItsFourButtonsFullScreen() throws Exception {
        assertTrue(texts().containsAll(START_PAGE), texts().toString());
        assertTrue(fx(() -> UiDriver.stage().isFullScreen()));
    }

    @Test
    @Order(2)
    void searchShowsTheResultsPageWithItsPictures() throws Exception {
        click("Поиск детали в \nкаталоге");
        // The search runs with the form left as drawn, and the results page is expected to hold
        // five pictures.
        click("Найти");
        assertTrue(texts().contains("Результаты поиска:"), texts().toString());
        assertEquals(5, nodes(ImageView.class).size());
        // The first Back leads from the results to the search page, the second from there to the
        // start page.
        click("Назад");
        click("Назад");
        assertTrue(texts().containsAll(START_PAGE), texts().toString());
    }

    @Test
    @Order(3)
    void settingsReachTheirPagesAndCloseEndsTheProgram() throws Exception {
        click("Настройки");
        click("Справка");
        // The help page's back button is lowercase, unlike the others, so it is matched that way.
        click("назад");
        click("Назад");
        assertTrue(texts().containsAll(START_PAGE), texts().toString());
        click("Настройки");
        click("Импорт");
        assertTrue(texts().contains("Обновление базы данных..."), texts().toString());
        // The import and export pages are left by redrawing the settings page directly, not
        // through a button.
        show(SetupPage.class);
        click("Экспорт");
        assertTrue(texts().contains("Экспорт базы данных..."), texts().toString());
        show(SetupPage.class);
        click("Закрыть \nприложение");
        // Waits up to 30 seconds for Runner.main to return once the window is closed.
        runner.join(30000);
        assertFalse(runner.isAlive(), "the program goes on after its window was closed");
    }
}
