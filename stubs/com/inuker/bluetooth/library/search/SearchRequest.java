/*
 * Stand-in for the BLE library the app imports (com.inuker.bluetooth.library), which no registry
 * here serves; written from the app's calls alone.
 * A search as a list of tasks run one after another: LE scans and classic discoveries, each for
 * its duration in ms.
 */
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.List;

public class SearchRequest {
    public final List<Task> tasks;

    private SearchRequest(List<Task> tasks) {
        this.tasks = tasks;
    }

    public static class Task {
        public final boolean le;
        public final int duration;

        Task(boolean le, int duration) {
            this.le = le;
            this.duration = duration;
        }
    }

    public static class Builder {
        private final List<Task> tasks = new ArrayList<>();

        public Builder searchBluetoothLeDevice(int duration) {
            return searchBluetoothLeDevice(duration, 1);
        }

        public Builder searchBluetoothLeDevice(int duration, int times) {
            for (int i = 0; i < times; i++) {
                tasks.add(new Task(true, duration));
            }
            return this;
        }

        public Builder searchBluetoothClassicDevice(int duration) {
            tasks.add(new Task(false, duration));
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(new ArrayList<>(tasks));
        }
    }
}
