package com.taltevo.rest.common;

/**
 * <p>Id range</p>
 *
 */
public interface ServiceModuleConstants {
	
	/**
	 * <p>CONTRACT_MODULE = 21200L</p>
	 */
	long CONTRACT_MODULE = 21200L;

	/**
	 * <p>ENTERPRISE_CUSTOMER_MODULE = 21100L</p>
	 */
	long ENTERPRISE_CUSTOMER_MODULE = 21100L;
	/**
	 * <p>PAYMENT_APPLICATION_MODULE = 21300L</p>
	 */
	long PAYMENT_APPLICATION_MODULE = 21300L;
	/**
	 * <p>RENTAL_MODULE = 40400L</p>
	 */
	long RENTAL_MODULE = 40400L;
	/**
	 * <p>SERVICE_ALLIANCE_MODULE = 40500L</p>
	 */
	long SERVICE_ALLIANCE_MODULE = 40500L;
	/**
	 * <p>ASSET_MODULE = 20400L</p>
	 */
	long ASSET_MODULE = 20400L;
	/**
	 * <p>ACTIVITY_MODULE = 10600L</p>
	 */
	long ACTIVITY_MODULE = 10600L;
	/**
	 * <p>NEWS_MODULE = 10800L</p>
	 */
	long NEWS_MODULE = 10800L;
	/**
	 * <p>PARKING_MODULE = 40800L</p>
	 */
	long PARKING_MODULE = 40800L;
	/**
	 * <p>LEASE_PROJECT_MODULE = 40100L</p>
	 */
	long LEASE_PROJECT_MODULE = 40100L;
	/**
	 * <p>FORUM_MODULE = 10100L</p>
	 */
	long FORUM_MODULE = 10100L;
	/**
	 * <p>PM_TASK_MODULE = 20100L</p>
	 */
	long PM_TASK_MODULE = 20100L;
	/**
	 * <p>ENERGY_MODULE = 49100L</p>
	 */
	long ENERGY_MODULE = 49100L;
	/**
	 * <p>ORGANIZATION_MODULE = 33000L</p>
	 */
	long ORGANIZATION_MODULE = 33000L;

}
