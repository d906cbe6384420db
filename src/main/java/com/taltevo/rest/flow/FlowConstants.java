/*
 * Declares constants as interface fields, which Java makes implicitly public, static and final.
 */
package com.taltevo.rest.flow;

public interface FlowConstants {

	//flow max name count
	Integer FLOW_MAX_NAME_CNT = 3;
	Integer FLOW_CONFIG_VER = 0;
	Integer FLOW_CONFIG_START = 1;

    /**
     * Ends with a dot so an appended suffix forms a dotted key, e.g. adding "approve" gives
     * "flow.stepname.approve".
     */
    String FLOW_STEP_NAME_PREFIX = "flow.stepname.";

    String EVALURTE_TITLE = "evaluate";

    /**
     * These are Long objects, so compare them with equals; == tests identity, not value.
     */
    Long PM_TASK_MODULE     = 20100L;
    Long RESERVER_PLACE     = 40050L;
    Long WAREHOUSE_REQUEST  = 21000L;   // 领用申请
    Long TALENT_REQUEST  = 40730L;
    
    Long AUTHORIZATION_MODULE  = 35000L;
    Long CONTRACT_MODULE       = 21200L;
    Long PAYMENT_CONTRACT_MODULE = 21215L;
    
    Long RELOCATION_MODULE     = 49200L;

    Long ORGANIZATION_MODULE   = 50100L;

    Long PAYMENT_APPLICATION_MODULE = 21300L;

    Long REQUISITION_MODULE = 25000L;

    Long JOURNAL_MODULE = 10400L;

    Long PURCHASE_MODULE = 26000L;

    Long RENTALV2_MODULE = 40400L;
}
