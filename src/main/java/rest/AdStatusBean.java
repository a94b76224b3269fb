package rest;

/**
 * One ad network of the ads config and whether it is on ("configuration").
 */
public class AdStatusBean {
    public String addtype;
    public boolean status;
}
