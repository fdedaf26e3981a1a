/*
 * Hands chain requests from the UI pages to every registered observer. getInstance lazily creates
 * a single shared instance on its first call. notifyObservers then calls each attached observer in
 * attachment order, passing this instance and the request.
 */
package eu.zenleria.slb.ui;

import eu.zenleria.slb.core.api.Observable;
import eu.zenleria.slb.core.api.Observer;
import eu.zenleria.slb.core.api.request.ChainRequest;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UiObservable implements Observable {

    private static UiObservable instance = null;

    private UiObservable() {
    }

    public static UiObservable getInstance() {
        if (instance == null) {
            instance = new UiObservable();
        }
        return instance;
    }

    private List<Observer> observers = new ArrayList<>();

    @Override
    public boolean attachObserver(Observer observer) {
        // No duplicate check is made, so an observer attached twice is notified twice per request.
        return observers.add(observer);
    }

    @Override
    public void notifyObservers(ChainRequest request) {
        for (Observer observer : observers) {
            observer.update(this, request);
        }
    }

}
