package eu.zenleria.slb.ui;

import static java.util.concurrent.TimeUnit.SECONDS;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.executor.Runner;
import eu.zenleria.slb.ui.util.InitializerScene;
import eu.zenleria.slb.ui.view.BasePage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.springframework.context.ApplicationContext;

/**
 * Starts the program as Runner does, on Monocle's headless screen, and drives its stage from the
 * tests. Each test class runs in a JVM of its own, so each starts the program once.
 */
public final class UiDriver {

    private UiDriver() {
    }

    /** Runs Runner.main in a thread of its own and waits for the window. */
    public static Thread start() throws Exception {
        Thread runner = new Thread(() -> Runner.main(new String[0]));
        runner.start();
        for (int i = 0; i < 600 && runner.isAlive(); i++) {
            if (stage() != null) {
                return runner;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the program showed no window");
    }

    public static <T> T fx(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        return task.get(120, SECONDS);
    }

    /** Draws the given page of the program's context on the stage, as its pages do. */
    public static void show(Class<? extends BasePage> page) throws Exception {
        ApplicationContext context = RunningUI.springContext;
        fx(() -> {
            context.getBean(InitializerScene.class).reDrawStage(stage(), context.getBean(page),
                    context.getBean(ChainRequest.class));
            return null;
        });
    }

    public static Stage stage() {
        return (Stage) Window.getWindows().stream().filter(w -> w instanceof Stage && w.isShowing()).findFirst()
                .orElse(null);
    }

    /** Every node of the page now shown, of the given type. */
    public static <T extends Node> List<T> nodes(Class<T> type) throws Exception {
        return fx(() -> {
            List<T> found = new ArrayList<>();
            collect(stage().getScene().getRoot(), type, found);
            return found;
        });
    }

    private static <T extends Node> void collect(Node node, Class<T> type, List<T> found) {
        if (type.isInstance(node)) {
            found.add(type.cast(node));
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                collect(child, type, found);
            }
        }
    }

    /** Texts of the buttons and labels of the page now shown. */
    public static List<String> texts() throws Exception {
        List<String> texts = new ArrayList<>();
        for (Labeled labeled : nodes(Labeled.class)) {
            texts.add(labeled.getText());
        }
        return texts;
    }

    /** Clicks a node with the mouse's primary button. */
    public static void click(Node node) throws Exception {
        fx(() -> {
            Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1, false,
                    false, false, false, false, false, false, false, false, true, null));
            return null;
        });
    }

    public static void click(String text) throws Exception {
        ButtonBase button = button(text);
        fx(() -> {
            button.fire();
            return null;
        });
    }

    /** The button of the page now shown that has this text. */
    public static ButtonBase button(String text) throws Exception {
        for (ButtonBase button : nodes(ButtonBase.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + text + " among " + texts());
    }
}
