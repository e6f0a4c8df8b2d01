package app.bridge;

/**
 * A value that script hands to the bridge as the source of a new object: createLibObject and createCallbackObject take one.
 */
public interface JsValueType {
}
