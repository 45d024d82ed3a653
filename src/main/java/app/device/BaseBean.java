/*
 * Empty Serializable base that makes its subclasses serializable.
 */
package app.device;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
