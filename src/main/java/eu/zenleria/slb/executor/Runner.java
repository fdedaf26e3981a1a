/*
 * Entry point that starts the Spring context from the annotation configuration, hands it to the UI
 * through a static field, then launches the UI.
 */
package eu.zenleria.slb.executor;

import eu.zenleria.slb.conf.SpringApplicationConfig;
import eu.zenleria.slb.ui.RunningUI;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class Runner {

	public static void main(String[] args) {

		ApplicationContext springContext = new AnnotationConfigApplicationContext(SpringApplicationConfig.class);
		// Assigned before run is called, so the context is in place when the UI starts.
		RunningUI.springContext = springContext;

		RunningUI.run(args);

	}

}
