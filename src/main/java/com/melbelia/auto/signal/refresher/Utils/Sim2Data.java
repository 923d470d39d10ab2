/*
 * Holds the same eight text fields as Sim1Data for the second SIM slot. Each field starts empty,
 * never null, and any caller can change it.
 */
package com.melbelia.auto.signal.refresher.Utils;

public class Sim2Data
{
    public String sim_imei = "";
    public String sim_serial_no = "";
    public String sim_operator_name = "";
    public String sim_network_operator_code = "";
    public String sim_network_type = "";
    public String sim_country_iso = "";
    public String data_roaming = "";
    public String sim_signal_strength = "";

    /**
     * These assignments repeat the initializers, so fresh instances always hold empty strings.
     */
    public Sim2Data()
    {
        this.sim_imei = "";
        this.sim_serial_no = "";
        this.sim_operator_name = "";
        this.sim_network_operator_code = "";
        this.sim_network_type = "";
        this.sim_country_iso = "";
        this.data_roaming = "";
        this.sim_signal_strength = "";
    }
}
