/*
 * Maps a workflow module code to the card view class shown for a case and to the button listener
 * class that handles its buttons, and builds instances of both by reflection. A caller resolves an
 * entry with fromCode, then passes it to newInstanceView and newIntanceListener. Each of these
 * returns null when the entry is null, when the entry has no class for that role, or when
 * construction throws, so callers must handle null from either.
 */
package com.taltevo.android.vendor.modual.workflow.independent;

import android.content.Context;
import android.os.Bundle;

import com.taltevo.android.vendor.modual.workflow.independent.listener.BaseOnWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.listener.OnApplyProgressDetailsTopWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.listener.OnPropertyRepairWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.listener.OnRelocationWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.listener.OnReservationWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.listener.OnServiceallianceWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.view.ApplyProgressDetailsTopView;
import com.taltevo.android.vendor.modual.workflow.independent.view.BaseCaseInfoView;
import com.taltevo.android.vendor.modual.workflow.independent.view.DefaultCaseInfoView;
import com.taltevo.android.vendor.modual.workflow.independent.view.OACaseInfoView;
import com.taltevo.android.vendor.modual.workflow.independent.view.PropertyRepairInfoView;
import com.taltevo.android.vendor.modual.workflow.independent.view.RelocationInfoView;
import com.taltevo.rest.common.ServiceModuleConstants;
import com.taltevo.rest.flow.FlowConstants;
import com.taltevo.rest.parking.ParkingFlowConstant;
import com.taltevo.rest.techpark.expansion.ExpansionConst;

import java.lang.reflect.Constructor;

/**
 * Desc：⼯作流案例详情卡片映射集合
 */

public enum CaseInfoViewMapping {
    /***********************默认******************************************/

    DEFAULT(0L, DefaultCaseInfoView.class, null),

    /*************************工作流定制化功能*****************************************/
    //TODO 新的工作流特殊需求在这里添加映射，数据请根据实际情况调整！

    // 物业报修
    PROPERTYREPAIR(FlowConstants.PM_TASK_MODULE, PropertyRepairInfoView.class, OnPropertyRepairWorkflowButtonListener.class),
    // 停车充值
    PARKING(ParkingFlowConstant.PARKING_RECHARGE_MODULE, ApplyProgressDetailsTopView.class, OnApplyProgressDetailsTopWorkflowButtonListener.class),
    // 资源预定
    RESOURCE_RESERVATION(FlowConstants.RENTALV2_MODULE, null, OnReservationWorkflowButtonListener.class),
    // 入驻企业
    ENTERPRISE_SETTLED(ExpansionConst.MODULE_ID, DefaultCaseInfoView.class, null),
    // 企业迁入迁出
    RELOCATION(FlowConstants.RELOCATION_MODULE, RelocationInfoView.class, OnRelocationWorkflowButtonListener.class),
    // 服务联盟
    SERVICE_ALLIANCE(ServiceModuleConstants.SERVICE_ALLIANCE_MODULE, null, OnServiceallianceWorkflowButtonListener.class),
    // OA审批
    OA_APPROVAL(52000L, OACaseInfoView.class, null);

    /*************************工作流定制化功能*****************************************/

    private Long code;
    /**
     * Null for RESOURCE_RESERVATION and SERVICE_ALLIANCE, so those entries build no card view.
     */
    private Class<? extends BaseCaseInfoView> clazz;
    /**
     * Null for DEFAULT, ENTERPRISE_SETTLED and OA_APPROVAL, so those entries build no listener.
     */
    private Class<? extends BaseOnWorkflowButtonListener> listener;
    CaseInfoViewMapping(Long code, Class<? extends BaseCaseInfoView> clazz, Class<? extends BaseOnWorkflowButtonListener> listener) {
        this.code = code;
        this.clazz = clazz;
        this.listener = listener;
    }

    /**
     * Scans entries in declaration order and returns the first whose code matches. An unmatched
     * non-null code such as 99999 falls back to DEFAULT, and 0 also yields DEFAULT since that is
     * its code.
     */
    public static CaseInfoViewMapping fromCode(Long code) {
        if (code != null) {
            for (CaseInfoViewMapping mapping : CaseInfoViewMapping.values()) {
                // Compares unboxed values because == on two Long objects compares references,
                // which agree reliably only for small cached values.
                if (mapping.getCode().longValue() == code.longValue()) {
                    return mapping;
                }
            }

            // default.
            return DEFAULT;
        }
        // A null code yields null, not DEFAULT.
        return null;
    }

    public Long getCode() {
        return code;
    }

    public Class<? extends BaseCaseInfoView> getCaseInfoViewClazz() {
        return clazz;
    }

    public Class<? extends BaseOnWorkflowButtonListener> getListenerClazz() {
        return listener;
    }

    /**
     * The number of declared entries, eight as listed.
     */
    public static int getSize() {
        return values().length;
    }

    /**
     * The view class needs a public constructor taking (Context, Bundle), since getConstructor
     * finds only public ones. A missing constructor, or an exception thrown inside it, is caught
     * and gives null.
     */
    public static BaseCaseInfoView newInstanceView(CaseInfoViewMapping mapping, Context context, Bundle savedInstanceState) {
        BaseCaseInfoView v = null;
        if (mapping != null) {
            Class<? extends BaseCaseInfoView> clazz = mapping.getCaseInfoViewClazz();
            if (clazz != null) {
                try {
                    Constructor<? extends BaseCaseInfoView> constructor = clazz.getConstructor(Context.class, Bundle.class);
                    v = constructor.newInstance(context, savedInstanceState);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return v;
    }

    /**
     * Needs a public no-argument constructor. Each call builds a new listener, so state such as a
     * stored order number lives only in the instance a caller keeps.
     */
    public static BaseOnWorkflowButtonListener newIntanceListener(CaseInfoViewMapping mapping) {
        BaseOnWorkflowButtonListener listener = null;
        if (mapping != null) {
            Class<? extends BaseOnWorkflowButtonListener> clazz = mapping.getListenerClazz();
            if (clazz != null) {
                try {
                    Constructor<? extends BaseOnWorkflowButtonListener> constructor = clazz.getConstructor();
                    listener = constructor.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return listener;
    }
}
