/*
 * Holds one page of color names with their matching color codes and background codes.
 */
package mig.lockscreentheme;

import java.io.Serializable;
import java.util.List;

public class ColorName implements Serializable {
    public List<String> color_name;
    public List<String> color_code;
    public List<String> color_code_bg;
}
