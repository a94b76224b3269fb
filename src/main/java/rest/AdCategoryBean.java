package rest;

/**
 * One ad place of the ads config ("showads"): its code, the network that serves it, and its state.
 */
public class AdCategoryBean {
    public String type;
    public String addtype;
    public boolean status;
}
