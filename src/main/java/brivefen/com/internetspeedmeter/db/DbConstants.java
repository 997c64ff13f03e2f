/*
 * Names the database, table and columns shared by AppDataBase and the list code.
 * CREATE_STATISTICS_TABLE builds the schema from these names.
 */
package brivefen.com.internetspeedmeter.db;

public interface DbConstants {
    int DATABASE_VERSION = 1;
    String DATABASE_NAME= "InternetSpeedMeter";
    String STATISTICS_TABLE_NAME= "statistics_table";
    String ID="_id";
    String DATE="date";
    String WIFI_DATA="wifi";
    String WIFI_DATA_INT="wifi_int";
    String MOBILE_DATA="mobile";
    String MOBILE_DATA_INT="mobile_int";
    String TOTAL_DATA="total";
    String TOTAL_DATA_INT="total_int";
    String APP_TOTAL_RX_BYTES="app_total_rx_bytes";
    String APP_TOTAL_TX_BYTES="app_total_tx_bytes";
    String DATA1="data1";
    String DATA2="data2";
    String DATA3="data3";
    /**
     * Every column except _id is text, including the *_int and byte-count columns. SQL comparisons
     * and sorting on them are therefore textual: "9" sorts after "10".
     */
    String CREATE_STATISTICS_TABLE="create table if not exists "+STATISTICS_TABLE_NAME+"("+ID +" integer primary key AUTOINCREMENT, "+DATE+" text, "+WIFI_DATA+" text, "+MOBILE_DATA+" text, "+TOTAL_DATA+" text, "+APP_TOTAL_RX_BYTES+" text, "+APP_TOTAL_TX_BYTES+" text, "+WIFI_DATA_INT+" text, "+MOBILE_DATA_INT+" text, "+TOTAL_DATA_INT+" text, "+DATA1+" text, "+DATA2+" text, "+DATA3+" text);";

}
