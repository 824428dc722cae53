package app.scan.dataset;

/**
 * A screen that shows a dataset; Base64DatasetLoader only keeps an instance of it.
 */
public interface DatasetView {
}
