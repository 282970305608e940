package base.core.presenter;

/**
 * Base of every screen's presenter; a screen creates its presenter before its content.
 */
public class BasePresenter {
}
