/*
 * Combined SIM holder with one set of network fields plus two IMEI fields. Every field ends up as
 * an empty string after construction.
 */
package com.melbelia.auto.signal.refresher.Utils;

public class SimData
{
    public String sim_signal_strength = "";
    public String sim_operator_name = "";
    public String sim_country_iso = "";
    public String sim_serial_no = "";
    public String sim_network_operator_code = "";
    public String sim_network_type = "";
    /**
     * The constructor overwrites this "OFF" with an empty string, so "OFF" is never seen on a new
     * instance.
     */
    public String data_roaming = "OFF";

    public String sim_imei_1 = "";
    public String sim_imei_2 = "";


    public SimData()
    {
        sim_signal_strength = "";
        sim_operator_name = "";
        sim_country_iso = "";
        sim_serial_no = "";
        sim_network_operator_code = "";
        sim_network_type = "";
        // This runs after the initializer and replaces "OFF" with "".
        data_roaming = "";
        sim_imei_1 = "";
        sim_imei_2 = "";
    }
}
