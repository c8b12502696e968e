package belmevo.app.ui.trackmanage;

/**
 * Receives the outcome of a translation started through TranslatePresenter.
 */
public interface RecordListener {
	/**
	 * The translation of the number's events is stored and can be shown.
	 */
	void onTranslateFinished(String trackNo);

	/**
	 * @param code    -1 unsupported, -2 no result, other values a failure
	 * @param message the error text, may be empty
	 */
	void onTranslateFailed(int code, String message);
}
