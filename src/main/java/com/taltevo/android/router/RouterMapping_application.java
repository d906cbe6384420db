/*
 * Builds the app's route table by calling Router.map once per path, in a single fixed order. Each
 * path gets either an Activity class (the invoker argument is null) or an anonymous MethodInvoker
 * (the class argument is null) whose invoke passes the Context and Bundle straight to a static
 * method in a feature module. Each path also gets an ExtraTypes object. On it, setTransfer(null)
 * is always called, and comma-separated key names may be grouped under int, long, boolean or byte
 * setters. Two paths are passed to Router.map twice with different targets, so the order of the
 * calls below is part of what gets registered.
 */
package com.taltevo.android.router;

import android.content.Context;
import android.os.Bundle;

import com.taltevo.android.ads.AdsPreloadService;
import com.taltevo.android.ads.PosterAdsActivity;
import com.taltevo.android.ads.VideoAdsActivity;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.browser.oauth.UrlHandler;
import com.taltevo.android.contacts.enterprisecontact.EnterpriseMemberApplyHandleFragment;
import com.taltevo.android.contacts.type.EnterpriseContactsView;
import com.taltevo.android.dispatcher.RouterByAction;
import com.taltevo.android.family.FamilyMemberApplyHandleFragment;
import com.taltevo.android.forum.activity.PostDetailActivity;
import com.taltevo.android.forum.activity.PostEditorActivity;
import com.taltevo.android.group.fragment.GroupManagerApplyHandleFragment;
import com.taltevo.android.group.fragment.GroupMemberApplyApproveFragment;
import com.taltevo.android.group.fragment.GroupMemberApplyHandleFragment;
import com.taltevo.android.message.conversation.ui.ConversationActivity;
import com.taltevo.android.modual.activity.activity.ActivityAttachmentsActivity;
import com.taltevo.android.modual.activity.activity.ActivityDetailActivity;
import com.taltevo.android.modual.activity.fragment.ActivityEnrollDetailFragment;
import com.taltevo.android.modual.address.AllAddressActivity;
import com.taltevo.android.modual.business.activity.AppManagementActivity;
import com.taltevo.android.modual.business.fragment.BusinessCategoryFragment;
import com.taltevo.android.modual.hotlines.HotlinesActivity;
import com.taltevo.android.modual.report.ReportActivity;
import com.taltevo.android.modual.thirdparty.openapp.ThirdPartyOpenAppActivity;
import com.taltevo.android.oa.approval.activity.ApprovalActivity;
import com.taltevo.android.oa.enterprisenotice.activity.EnterpriseNoticeDetailActivity;
import com.taltevo.android.oa.filemanager.fragment.FileManagerViewerFragment;
import com.taltevo.android.oa.meeting.activity.OAMeetingDetailActivity;
import com.taltevo.android.oa.meeting.activity.OAMinutesDetailActivity;
import com.taltevo.android.oa.punch.fragment.PunchFragment;
import com.taltevo.android.oa.punch.utils.PunchUtils;
import com.taltevo.android.oa.remind.activity.OARemindCreateActivity;
import com.taltevo.android.oa.remind.activity.OARemindShareDetailActivity;
import com.taltevo.android.plugin.wifi.WifiConnectActivity;
import com.taltevo.android.sdk.widget.dialog.ShareActivity;
import com.taltevo.android.support.qrcode.CaptureActivity;
import com.taltevo.android.vendor.modual.associationindex.fragment.AssociationIndexFragment;
import com.taltevo.android.vendor.modual.attachment.AttachmentListActivity;
import com.taltevo.android.vendor.modual.attendanceapproval.MyAttendanceApprovalActivity;
import com.taltevo.android.vendor.modual.bulletinmanage.fragment.BulletinManageFragment;
import com.taltevo.android.vendor.modual.communicationhall.CommunicationHallActivity;
import com.taltevo.android.vendor.modual.communityenterprise.CommunityEnterprisesActivity;
import com.taltevo.android.vendor.modual.communitymap.activity.CommunityMapActivity;
import com.taltevo.android.vendor.modual.enterprisesettled.BuildingActivity;
import com.taltevo.android.vendor.modual.enterprisesettled.EnterpriseSettledBaseActivity;
import com.taltevo.android.vendor.modual.hackerspace.HackerSpaceActivity;
import com.taltevo.android.vendor.modual.newsfeed.NewsInDetailActivity;
import com.taltevo.android.vendor.modual.newsfeed.NewsListActivity;
import com.taltevo.android.vendor.modual.newsflash.NewsFlashListActivity;
import com.taltevo.android.vendor.modual.park.ParkActivity;
import com.taltevo.android.vendor.modual.propertyrepair.CostConfirmFragment;
import com.taltevo.android.vendor.modual.propertyrepair.GoodsInfoFragment;
import com.taltevo.android.vendor.modual.propertyrepair.PaySuccessFragment;
import com.taltevo.android.vendor.modual.resourcereservation.activity.OrderDetailActivity;
import com.taltevo.android.vendor.modual.resourcereservation.activity.ResourceReserveActivity;
import com.taltevo.android.vendor.modual.resourcereservation.fragment.ReserveFragment;
import com.taltevo.android.vendor.modual.search.SearchActivity;
import com.taltevo.android.vendor.modual.servicealliance.activity.CommentActivity;
import com.taltevo.android.vendor.modual.servicealliance.activity.ServiceAllianceEventDetailActivity;
import com.taltevo.android.vendor.modual.vehiclerelease.VehicleReleaseActivity;
import com.taltevo.android.vendor.modual.workflow.FlowCaseDetailActivity;
import com.taltevo.android.vendor.modual.workflow.FlowCaseSimpleDetailActivity;
import com.taltevo.android.vendor.modual.workflow.MyTaskActivity;
import com.taltevo.android.vendor.modual.workflow.SearchFlowCaseActivity;

/**
 * Final class with one static method and no fields, so it holds no state of its own. Everything it
 * produces is handed to Router through the map calls.
 */
public final class RouterMapping_application {
    
    /**
     * Runs top to bottom with no branches, loops or return value. Each block creates a fresh
     * ExtraTypes, fills it, and passes it to one or two Router.map calls. The local variable names
     * carry a running number from 000000 to 000101 that only tracks block order. Calling map more
     * than once would repeat every Router.map call with new ExtraTypes objects.
     */
    public static final void map() {
        // Each block builds its own ExtraTypes instance. Most instances are used by exactly one
        // Router.map call, so changing one block's key lists leaves the other routes' objects
        // untouched.
        ExtraTypes extraTypes000000 = new ExtraTypes();
        // Every block in this method calls setTransfer with an explicit null before anything else,
        // so no ExtraTypes here carries a non-null transfer value.
        extraTypes000000.setTransfer(null);
        // Invoker form: the class argument is null and the route's behaviour lives in invoke. The
        // Context and Bundle given to invoke are forwarded unchanged to AdsPreloadService.preload,
        // and invoke returns nothing.
        Router.map("internal/ads/preload", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                AdsPreloadService.preload(context, bundle);
            }
        }, extraTypes000000);

        ExtraTypes extraTypes000001 = new ExtraTypes();
        extraTypes000001.setTransfer(null);
        // String.split with a comma on a string that has no comma gives a one-element array, here
        // {"timeout"}. Single-key and multi-key lists therefore use the same call shape.
        extraTypes000001.setIntExtra("timeout".split(","));
        // supportSkip is listed under the boolean setter. The access-control flags further down
        // use the int setter instead, so each key's declared type is chosen per route.
        extraTypes000001.setBooleanExtra("supportSkip".split(","));
        // Three different setters fill this one ExtraTypes object, which gives three type groups
        // with one key each.
        extraTypes000001.setByteExtra("action".split(","));
        // The poster path and its "/default" variant are both passed the same extraTypes000001
        // object and the same PosterAdsActivity class. Any later change to that object is made
        // through one reference that both calls received.
        Router.map("internal/ads/poster", PosterAdsActivity.class, null, extraTypes000001);
        Router.map("internal/ads/poster/default", PosterAdsActivity.class, null, extraTypes000001);

        // The video block builds a separate ExtraTypes with the same three keys as the poster
        // block, rather than reusing extraTypes000001.
        ExtraTypes extraTypes000002 = new ExtraTypes();
        extraTypes000002.setTransfer(null);
        extraTypes000002.setIntExtra("timeout".split(","));
        extraTypes000002.setBooleanExtra("supportSkip".split(","));
        extraTypes000002.setByteExtra("action".split(","));
        // As with the poster routes, "internal/ads/video" and "internal/ads/video/default" share
        // one ExtraTypes object and one Activity class.
        Router.map("internal/ads/video", VideoAdsActivity.class, null, extraTypes000002);
        Router.map("internal/ads/video/default", VideoAdsActivity.class, null, extraTypes000002);

        ExtraTypes extraTypes000003 = new ExtraTypes();
        extraTypes000003.setTransfer(null);
        // Class form with no typed keys: only the transfer value is set, and FragmentLaunch is
        // passed as the target with a null invoker.
        Router.map("internal/activity/fragmentlaunch", FragmentLaunch.class, null, extraTypes000003);

        ExtraTypes extraTypes000004 = new ExtraTypes();
        extraTypes000004.setTransfer(null);
        // declareFlag is the only typed key on this route, and it is listed under the byte setter.
        extraTypes000004.setByteExtra("declareFlag".split(","));
        // "browser/i" and "browser/e" both go to UrlHandler, but to different static methods:
        // redirect here and open on the next route. They also differ in that only this one
        // declares a typed key.
        Router.map("browser/i", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                UrlHandler.redirect(context, bundle);
            }
        }, extraTypes000004);

        ExtraTypes extraTypes000005 = new ExtraTypes();
        extraTypes000005.setTransfer(null);
        Router.map("browser/e", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                UrlHandler.open(context, bundle);
            }
        }, extraTypes000005);

        ExtraTypes extraTypes000006 = new ExtraTypes();
        extraTypes000006.setTransfer(null);
        // Some routes forward to a static actionActivity method on a Fragment class rather than an
        // Activity. The invoker simply passes its arguments on; whatever that method does with
        // them is its own concern.
        Router.map("enterprise/member-apply", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                EnterpriseMemberApplyHandleFragment.actionActivity(context, bundle);
            }
        }, extraTypes000006);

        ExtraTypes extraTypes000007 = new ExtraTypes();
        extraTypes000007.setTransfer(null);
        Router.map("enterprise/contact", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                EnterpriseContactsView.actionActivity(context, bundle);
            }
        }, extraTypes000007);

        ExtraTypes extraTypes000008 = new ExtraTypes();
        extraTypes000008.setTransfer(null);
        // The long run of routes that starts here all forward to RouterByAction. Each route calls
        // a different static method, and every one takes the same (Context, Bundle) pair.
        Router.map("action/none", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionNone(context, bundle);
            }
        }, extraTypes000008);

        ExtraTypes extraTypes000009 = new ExtraTypes();
        extraTypes000009.setTransfer(null);
        Router.map("action/un-support", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionUnsupport(context, bundle);
            }
        }, extraTypes000009);

        ExtraTypes extraTypes000010 = new ExtraTypes();
        extraTypes000010.setTransfer(null);
        // This path string is passed to Router.map again further down with an invoker for
        // BusinessCategoryFragment.actionActivity. Both calls run every time map runs, this one
        // first.
        Router.map("launcher/app-store/more", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionMoreButton(context, bundle);
            }
        }, extraTypes000010);

        ExtraTypes extraTypes000011 = new ExtraTypes();
        extraTypes000011.setTransfer(null);
        Router.map("launcher/navigation", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionNavigation(context, bundle);
            }
        }, extraTypes000011);

        ExtraTypes extraTypes000012 = new ExtraTypes();
        extraTypes000012.setTransfer(null);
        // userId is listed under the long setter, and it is the only typed key on the user route.
        extraTypes000012.setLongExtra("userId".split(","));
        Router.map("user/d", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionUserDetail(context, bundle);
            }
        }, extraTypes000012);

        ExtraTypes extraTypes000013 = new ExtraTypes();
        extraTypes000013.setTransfer(null);
        // "familyId,inviterId".split(",") gives {"familyId", "inviterId"}, so both keys are listed
        // under the long setter for "family/d".
        extraTypes000013.setLongExtra("familyId,inviterId".split(","));
        Router.map("family/d", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionFamilyDetails(context, bundle);
            }
        }, extraTypes000013);

        ExtraTypes extraTypes000014 = new ExtraTypes();
        extraTypes000014.setTransfer(null);
        // This list has the same shape as the family route's list (an id key plus inviterId),
        // followed by an extra byte key.
        extraTypes000014.setLongExtra("groupId,inviterId".split(","));
        // privateFlag is listed under the byte setter here. The "group/list" route further down
        // lists a key with the same name under the int setter, so the type belongs to each route's
        // own ExtraTypes and not to the key name.
        extraTypes000014.setByteExtra("privateFlag".split(","));
        Router.map("group/d", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionGroupDetails(context, bundle);
            }
        }, extraTypes000014);

        ExtraTypes extraTypes000015 = new ExtraTypes();
        extraTypes000015.setTransfer(null);
        Router.map("action/download", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionDownloadApp(context, bundle);
            }
        }, extraTypes000015);

        ExtraTypes extraTypes000016 = new ExtraTypes();
        extraTypes000016.setTransfer(null);
        // Splitting "forumId,topicId,activityId" gives three keys, all listed as long.
        // "activity/d" further down declares the same three keys on its own separate object.
        extraTypes000016.setLongExtra("forumId,topicId,activityId".split(","));
        Router.map("activity/check-in", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionActivityCheckIn(context, bundle);
            }
        }, extraTypes000016);

        ExtraTypes extraTypes000017 = new ExtraTypes();
        extraTypes000017.setTransfer(null);
        // Three long keys for opening a session: two channel ids and the sender id, in that order
        // within one comma string.
        extraTypes000017.setLongExtra("dstChannelId,srcChannelId,senderUid".split(","));
        Router.map("message/open-session", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionOpenSession(context, bundle);
            }
        }, extraTypes000017);

        ExtraTypes extraTypes000018 = new ExtraTypes();
        extraTypes000018.setTransfer(null);
        // "message/send" declares only dstChannelId, even though "message/open-session" above
        // declares three keys that include it.
        extraTypes000018.setLongExtra("dstChannelId".split(","));
        Router.map("message/send", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionSendMessage(context, bundle);
            }
        }, extraTypes000018);

        ExtraTypes extraTypes000019 = new ExtraTypes();
        extraTypes000019.setTransfer(null);
        // The split gives seven keys: forumId, contentCategory, actionCategory, organizationId,
        // communityId, embeddedAppId and excludeCategories. All seven are listed under the long
        // setter.
        extraTypes000019.setLongExtra("forumId,contentCategory,actionCategory,organizationId,communityId,embeddedAppId,excludeCategories".split(","));
        Router.map("post/list-by-category", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionPostByCategory(context, bundle);
            }
        }, extraTypes000019);

        ExtraTypes extraTypes000020 = new ExtraTypes();
        extraTypes000020.setTransfer(null);
        // No typed keys are declared for dialing or launching an intent, so the ExtraTypes passed
        // carries only the null transfer.
        Router.map("action/dial", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionPhoneCall(context, bundle);
            }
        }, extraTypes000020);

        ExtraTypes extraTypes000021 = new ExtraTypes();
        extraTypes000021.setTransfer(null);
        Router.map("action/launch-intent", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionLaunchIntent(context, bundle);
            }
        }, extraTypes000021);

        ExtraTypes extraTypes000022 = new ExtraTypes();
        extraTypes000022.setTransfer(null);
        Router.map("service-alliance/main", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionServiceAlliance(context, bundle);
            }
        }, extraTypes000022);

        ExtraTypes extraTypes000023 = new ExtraTypes();
        extraTypes000023.setTransfer(null);
        // Here privateFlag is listed under the int setter, unlike the byte listing on "group/d".
        extraTypes000023.setIntExtra("privateFlag".split(","));
        Router.map("group/list", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionGroups(context, bundle);
            }
        }, extraTypes000023);

        ExtraTypes extraTypes000024 = new ExtraTypes();
        extraTypes000024.setTransfer(null);
        Router.map("group/list-all-public", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionListPublicGroups(context, bundle);
            }
        }, extraTypes000024);

        ExtraTypes extraTypes000025 = new ExtraTypes();
        extraTypes000025.setTransfer(null);
        // The split gives six keys: isSupportSmart, isSupportQR, isSupportKeyShowing, isHighlight,
        // isSupportFace and isSupportLongRange. All are listed under the int setter, not the
        // boolean one.
        extraTypes000025.setIntExtra("isSupportSmart,isSupportQR,isSupportKeyShowing,isHighlight,isSupportFace,isSupportLongRange".split(","));
        Router.map("access-control/main", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionAccessControl(context, bundle);
            }
        }, extraTypes000025);

        ExtraTypes extraTypes000026 = new ExtraTypes();
        extraTypes000026.setTransfer(null);
        Router.map("access-control/parkbus", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionAParkbus(context, bundle);
            }
        }, extraTypes000026);

        ExtraTypes extraTypes000027 = new ExtraTypes();
        extraTypes000027.setTransfer(null);
        // scope is listed as int here but as byte on "activity/list-by-tags". Each route declares
        // its own types for the same key name.
        extraTypes000027.setIntExtra("scope".split(","));
        // The int and long setters both fill this one object. Setter order inside a block has no
        // link between the two key lists as written.
        extraTypes000027.setLongExtra("categoryId".split(","));
        Router.map("activity/list-nearby", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionActivities(context, bundle);
            }
        }, extraTypes000027);

        ExtraTypes extraTypes000028 = new ExtraTypes();
        extraTypes000028.setTransfer(null);
        Router.map("browser/nar", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionOfflineWebApp(context, bundle);
            }
        }, extraTypes000028);

        ExtraTypes extraTypes000029 = new ExtraTypes();
        extraTypes000029.setTransfer(null);
        extraTypes000029.setLongExtra("resourceTypeId".split(","));
        // Splitting "pageType,communityFilterFlag,payMode" gives three byte keys, alongside the
        // single long key resourceTypeId on the line above.
        extraTypes000029.setByteExtra("pageType,communityFilterFlag,payMode".split(","));
        Router.map("resource-reservation/list", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionResourceReservation(context, bundle);
            }
        }, extraTypes000029);

        ExtraTypes extraTypes000030 = new ExtraTypes();
        extraTypes000030.setTransfer(null);
        extraTypes000030.setLongExtra("categoryId".split(","));
        Router.map("activity/list-official", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionOfficialActivity(context, bundle);
            }
        }, extraTypes000030);

        ExtraTypes extraTypes000031 = new ExtraTypes();
        extraTypes000031.setTransfer(null);
        Router.map("access/auth", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionNeedAuth(context, bundle);
            }
        }, extraTypes000031);

        ExtraTypes extraTypes000032 = new ExtraTypes();
        extraTypes000032.setTransfer(null);
        Router.map("park-service/vehicle-release", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionVehicleRelease(context, bundle);
            }
        }, extraTypes000032);

        ExtraTypes extraTypes000033 = new ExtraTypes();
        extraTypes000033.setTransfer(null);
        extraTypes000033.setLongExtra("categoryId".split(","));
        // Five keys are listed under the byte setter: scope, publishPrivilege, livePrivilege,
        // listStyle and style. categoryId on the line above is the only long key.
        extraTypes000033.setByteExtra("scope,publishPrivilege,livePrivilege,listStyle,style".split(","));
        Router.map("activity/list-by-tags", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionActivityByTags(context, bundle);
            }
        }, extraTypes000033);

        ExtraTypes extraTypes000034 = new ExtraTypes();
        extraTypes000034.setTransfer(null);
        Router.map("access-control/remote", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionAccessRemote(context, bundle);
            }
        }, extraTypes000034);

        ExtraTypes extraTypes000035 = new ExtraTypes();
        extraTypes000035.setTransfer(null);
        Router.map("approval/list", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionApprovalList(context, bundle);
            }
        }, extraTypes000035);

        ExtraTypes extraTypes000036 = new ExtraTypes();
        extraTypes000036.setTransfer(null);
        Router.map("work-report/main", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionWorkReport(context, bundle);
            }
        }, extraTypes000036);

        ExtraTypes extraTypes000037 = new ExtraTypes();
        extraTypes000037.setTransfer(null);
        // Three long keys: reportId, reportValId and organizationId.
        extraTypes000037.setLongExtra("reportId,reportValId,organizationId".split(","));
        Router.map("work-report/details", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionWorkReportDetail(context, bundle);
            }
        }, extraTypes000037);

        ExtraTypes extraTypes000038 = new ExtraTypes();
        extraTypes000038.setTransfer(null);
        Router.map("file-management/main", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionFileManager(context, bundle);
            }
        }, extraTypes000038);

        ExtraTypes extraTypes000039 = new ExtraTypes();
        extraTypes000039.setTransfer(null);
        Router.map("enterprise-bulletin/main", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionEnterpriseNoticeMain(context, bundle);
            }
        }, extraTypes000039);

        ExtraTypes extraTypes000040 = new ExtraTypes();
        extraTypes000040.setTransfer(null);
        Router.map("remind/main", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionOARemindMain(context, bundle);
            }
        }, extraTypes000040);

        ExtraTypes extraTypes000041 = new ExtraTypes();
        extraTypes000041.setTransfer(null);
        Router.map("salary/payslip-list", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionSalaryMain(context, bundle);
            }
        }, extraTypes000041);

        ExtraTypes extraTypes000042 = new ExtraTypes();
        extraTypes000042.setTransfer(null);
        // Two long keys, payslipDetailId and organizationId, for the payslip detail route. The
        // payslip list route above declares none.
        extraTypes000042.setLongExtra("payslipDetailId,organizationId".split(","));
        Router.map("salary/payslip-detail", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionSalaryDetail(context, bundle);
            }
        }, extraTypes000042);

        ExtraTypes extraTypes000043 = new ExtraTypes();
        extraTypes000043.setTransfer(null);
        // organizationId is the only typed key on the meeting main route. The detail routes
        // further down add their own id keys to it.
        extraTypes000043.setLongExtra("organizationId".split(","));
        Router.map("meeting-reservation/meeting-main", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                RouterByAction.actionMeetingMain(context, bundle);
            }
        }, extraTypes000043);

        ExtraTypes extraTypes000044 = new ExtraTypes();
        extraTypes000044.setTransfer(null);
        Router.map("family/member-apply", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                FamilyMemberApplyHandleFragment.actionActivity(context, bundle);
            }
        }, extraTypes000044);

        ExtraTypes extraTypes000045 = new ExtraTypes();
        extraTypes000045.setTransfer(null);
        extraTypes000045.setLongExtra("forumId,topicId".split(","));
        // Class form: PostDetailActivity is the target, and forumId and topicId are declared long.
        Router.map("post/d", PostDetailActivity.class, null, extraTypes000045);

        ExtraTypes extraTypes000046 = new ExtraTypes();
        extraTypes000046.setTransfer(null);
        // Five long keys: forumId, actionCategory, contentCategory, visibleRegionId and
        // embedAppId. The spelling here is embedAppId, while "post/list-by-category" uses
        // embeddedAppId; split passes each name through exactly as written.
        extraTypes000046.setLongExtra("forumId,actionCategory,contentCategory,visibleRegionId,embedAppId".split(","));
        // visibleRegionType is the only byte key for the post editor route.
        extraTypes000046.setByteExtra("visibleRegionType".split(","));
        Router.map("post/new", PostEditorActivity.class, null, extraTypes000046);

        ExtraTypes extraTypes000047 = new ExtraTypes();
        extraTypes000047.setTransfer(null);
        Router.map("group/manager-apply", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                GroupManagerApplyHandleFragment.actionActivity(context, bundle);
            }
        }, extraTypes000047);

        ExtraTypes extraTypes000048 = new ExtraTypes();
        extraTypes000048.setTransfer(null);
        Router.map("group/member-apply", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                GroupMemberApplyApproveFragment.actionActivity(context, bundle);
            }
        }, extraTypes000048);

        ExtraTypes extraTypes000049 = new ExtraTypes();
        extraTypes000049.setTransfer(null);
        Router.map("group/invite-apply", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                GroupMemberApplyHandleFragment.actionActivity(context, bundle);
            }
        }, extraTypes000049);

        ExtraTypes extraTypes000050 = new ExtraTypes();
        extraTypes000050.setTransfer(null);
        // Splitting "type,intentFlag" gives two int keys. The next two lines add one long key and
        // one boolean key to the same object.
        extraTypes000050.setIntExtra("type,intentFlag".split(","));
        extraTypes000050.setLongExtra("id".split(","));
        extraTypes000050.setBooleanExtra("back2main".split(","));
        Router.map("conversation/open", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                // This route calls ConversationActivity.conversation rather than an actionActivity
                // method, so the static method's name differs from the pattern used on most
                // invoker routes.
                ConversationActivity.conversation(context, bundle);
            }
        }, extraTypes000050);

        ExtraTypes extraTypes000051 = new ExtraTypes();
        extraTypes000051.setTransfer(null);
        extraTypes000051.setLongExtra("activityId".split(","));
        Router.map("activity/attachment", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                ActivityAttachmentsActivity.actionActivity(context, bundle);
            }
        }, extraTypes000051);

        ExtraTypes extraTypes000052 = new ExtraTypes();
        extraTypes000052.setTransfer(null);
        extraTypes000052.setLongExtra("forumId,topicId,activityId".split(","));
        // Class form with the same three long keys as "activity/check-in", but a separate
        // ExtraTypes instance and a direct Activity target instead of a RouterByAction call.
        Router.map("activity/d", ActivityDetailActivity.class, null, extraTypes000052);

        ExtraTypes extraTypes000053 = new ExtraTypes();
        extraTypes000053.setTransfer(null);
        // activityId is the only long key, the same single key that "activity/attachment" declares
        // above.
        extraTypes000053.setLongExtra("activityId".split(","));
        Router.map("activity/enroll-detail", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                ActivityEnrollDetailFragment.actionActivity(context, bundle);
            }
        }, extraTypes000053);

        ExtraTypes extraTypes000054 = new ExtraTypes();
        extraTypes000054.setTransfer(null);
        Router.map("address/list", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                AllAddressActivity.actionActivity(context, bundle);
            }
        }, extraTypes000054);

        ExtraTypes extraTypes000055 = new ExtraTypes();
        extraTypes000055.setTransfer(null);
        // "launcher/app-store" uses the class form with AppManagementActivity. Its "/more" variant
        // below uses the invoker form.
        Router.map("launcher/app-store", AppManagementActivity.class, null, extraTypes000055);

        ExtraTypes extraTypes000056 = new ExtraTypes();
        extraTypes000056.setTransfer(null);
        // Second Router.map call for "launcher/app-store/more", the same path as the
        // RouterByAction.actionMoreButton route near the top. This call runs later in map.
        Router.map("launcher/app-store/more", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                BusinessCategoryFragment.actionActivity(context, bundle);
            }
        }, extraTypes000056);

        ExtraTypes extraTypes000057 = new ExtraTypes();
        extraTypes000057.setTransfer(null);
        Router.map("park-service/hot-line", HotlinesActivity.class, null, extraTypes000057);

        ExtraTypes extraTypes000058 = new ExtraTypes();
        extraTypes000058.setTransfer(null);
        // target_id uses an underscore, unlike the camelCase keys elsewhere. String.split does not
        // change case, trim or otherwise alter a name.
        extraTypes000058.setLongExtra("target_id".split(","));
        // Splitting "feedback_type,target_type" gives two byte keys, both written with underscores
        // like target_id above.
        extraTypes000058.setByteExtra("feedback_type,target_type".split(","));
        Router.map("report/detail", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                ReportActivity.actionActivity(context, bundle);
            }
        }, extraTypes000058);

        ExtraTypes extraTypes000059 = new ExtraTypes();
        extraTypes000059.setTransfer(null);
        Router.map("third-party/openApp", ThirdPartyOpenAppActivity.class, null, extraTypes000059);

        ExtraTypes extraTypes000060 = new ExtraTypes();
        extraTypes000060.setTransfer(null);
        // ApprovalActivity is reached two ways: here as a class target with approvalId and
        // sourceId, and on "form/create" through its static actionActivity with sourceId and
        // ownerId.
        extraTypes000060.setLongExtra("approvalId,sourceId".split(","));
        Router.map("approval/create", ApprovalActivity.class, null, extraTypes000060);

        ExtraTypes extraTypes000061 = new ExtraTypes();
        extraTypes000061.setTransfer(null);
        extraTypes000061.setLongExtra("sourceId,ownerId".split(","));
        // Invoker form for the same ApprovalActivity class that "approval/create" names directly.
        // The two routes' key lists share only sourceId.
        Router.map("form/create", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                ApprovalActivity.actionActivity(context, bundle);
            }
        }, extraTypes000061);

        ExtraTypes extraTypes000062 = new ExtraTypes();
        extraTypes000062.setTransfer(null);
        extraTypes000062.setLongExtra("bulletinId,organizationId".split(","));
        // showType is listed under the byte setter, next to the two long id keys on the line
        // above.
        extraTypes000062.setByteExtra("showType".split(","));
        Router.map("enterprise-bulletin/detail", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                EnterpriseNoticeDetailActivity.actionActivity(context, bundle);
            }
        }, extraTypes000062);

        ExtraTypes extraTypes000063 = new ExtraTypes();
        extraTypes000063.setTransfer(null);
        extraTypes000063.setLongExtra("fileSize".split(","));
        // fileSize is declared long and operationType byte for the preview route.
        extraTypes000063.setByteExtra("operationType".split(","));
        Router.map("file-management/preview-details", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                // The method called here is launcherFragment, not actionActivity, so this route
                // does not follow the naming pattern of its neighbours.
                FileManagerViewerFragment.launcherFragment(context, bundle);
            }
        }, extraTypes000063);

        ExtraTypes extraTypes000064 = new ExtraTypes();
        extraTypes000064.setTransfer(null);
        // organizationId pairs with meetingReservationId here and with meetingRecordId on the next
        // route; each route declares its own pair.
        extraTypes000064.setLongExtra("organizationId,meetingReservationId".split(","));
        Router.map("meeting-reservation/meeting-detail", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                OAMeetingDetailActivity.actionActivity(context, bundle);
            }
        }, extraTypes000064);

        ExtraTypes extraTypes000065 = new ExtraTypes();
        extraTypes000065.setTransfer(null);
        extraTypes000065.setLongExtra("organizationId,meetingRecordId".split(","));
        Router.map("meeting-reservation/meeting-recordDetail", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                OAMinutesDetailActivity.actionActivity(context, bundle);
            }
        }, extraTypes000065);

        ExtraTypes extraTypes000066 = new ExtraTypes();
        extraTypes000066.setTransfer(null);
        Router.map("attendance/punch", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                PunchFragment.actionActivity(context, bundle);
            }
        }, extraTypes000066);

        ExtraTypes extraTypes000067 = new ExtraTypes();
        extraTypes000067.setTransfer(null);
        // type is listed under the byte setter, and it is the only typed key for the punch tool
        // route.
        extraTypes000067.setByteExtra("type".split(","));
        Router.map("attendance/punchClockTool", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                // Calls PunchUtils.actionpunchClockTool, a utility class rather than an Activity
                // or Fragment, with the same (Context, Bundle) pair as every other invoker.
                PunchUtils.actionpunchClockTool(context, bundle);
            }
        }, extraTypes000067);

        ExtraTypes extraTypes000068 = new ExtraTypes();
        extraTypes000068.setTransfer(null);
        extraTypes000068.setLongExtra("remindId,organizationId".split(","));
        Router.map("remind/create", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                OARemindCreateActivity.actionActivity(context, bundle);
            }
        }, extraTypes000068);

        ExtraTypes extraTypes000069 = new ExtraTypes();
        extraTypes000069.setTransfer(null);
        // Three long keys: remindId, remindUserId and organizationId. "remind/create" above
        // declares only remindId and organizationId.
        extraTypes000069.setLongExtra("remindId,remindUserId,organizationId".split(","));
        Router.map("remind/share-detail", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                OARemindShareDetailActivity.actionActivity(context, bundle);
            }
        }, extraTypes000069);

        ExtraTypes extraTypes000070 = new ExtraTypes();
        extraTypes000070.setTransfer(null);
        // Class form with no typed keys for the wifi route.
        Router.map("park-service/wifi", WifiConnectActivity.class, null, extraTypes000070);

        ExtraTypes extraTypes000071 = new ExtraTypes();
        extraTypes000071.setTransfer(null);
        Router.map("share/default", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                // ShareActivity.action receives the arguments as they are, with no keys declared
                // for the route.
                ShareActivity.action(context, bundle);
            }
        }, extraTypes000071);

        ExtraTypes extraTypes000072 = new ExtraTypes();
        extraTypes000072.setTransfer(null);
        Router.map("native/scan", CaptureActivity.class, null, extraTypes000072);

        ExtraTypes extraTypes000073 = new ExtraTypes();
        extraTypes000073.setTransfer(null);
        // versionCode is listed as long, the only typed key on the association route.
        extraTypes000073.setLongExtra("versionCode".split(","));
        Router.map("association/main", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                AssociationIndexFragment.actionActivity(context, bundle);
            }
        }, extraTypes000073);

        ExtraTypes extraTypes000074 = new ExtraTypes();
        extraTypes000074.setTransfer(null);
        // ownerId and businessType are both listed under the long setter.
        extraTypes000074.setLongExtra("ownerId,businessType".split(","));
        Router.map("attachment/detail", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                AttachmentListActivity.actionActivity(context, bundle);
            }
        }, extraTypes000074);

        ExtraTypes extraTypes000075 = new ExtraTypes();
        extraTypes000075.setTransfer(null);
        Router.map("attendance/approval", MyAttendanceApprovalActivity.class, null, extraTypes000075);

        ExtraTypes extraTypes000076 = new ExtraTypes();
        extraTypes000076.setTransfer(null);
        Router.map("bulletin/own-by-org", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                BulletinManageFragment.actionActivity(context, bundle);
            }
        }, extraTypes000076);

        ExtraTypes extraTypes000077 = new ExtraTypes();
        extraTypes000077.setTransfer(null);
        extraTypes000077.setLongExtra("categoryId".split(","));
        // From here many "park-service/..." paths use the class form, each with its own ExtraTypes
        // instance, often declaring only categoryId as long.
        Router.map("park-service/exchange-hall", CommunicationHallActivity.class, null, extraTypes000077);

        ExtraTypes extraTypes000078 = new ExtraTypes();
        extraTypes000078.setTransfer(null);
        Router.map("park-service/enterprises", CommunityEnterprisesActivity.class, null, extraTypes000078);

        ExtraTypes extraTypes000079 = new ExtraTypes();
        extraTypes000079.setTransfer(null);
        Router.map("community-map/main", CommunityMapActivity.class, null, extraTypes000079);

        ExtraTypes extraTypes000080 = new ExtraTypes();
        extraTypes000080.setTransfer(null);
        // communityId and categoryId are both long for the building list route.
        // "park-service/settle" below declares only categoryId.
        extraTypes000080.setLongExtra("communityId,categoryId".split(","));
        Router.map("park-service/settle-building-list", BuildingActivity.class, null, extraTypes000080);

        ExtraTypes extraTypes000081 = new ExtraTypes();
        extraTypes000081.setTransfer(null);
        extraTypes000081.setLongExtra("categoryId".split(","));
        Router.map("park-service/settle", EnterpriseSettledBaseActivity.class, null, extraTypes000081);

        ExtraTypes extraTypes000082 = new ExtraTypes();
        extraTypes000082.setTransfer(null);
        // Three long keys (forumId, categoryId and parentId), plus type as byte on the next line.
        extraTypes000082.setLongExtra("forumId,categoryId,parentId".split(","));
        extraTypes000082.setByteExtra("type".split(","));
        Router.map("park-service/maker-zone", HackerSpaceActivity.class, null, extraTypes000082);

        ExtraTypes extraTypes000083 = new ExtraTypes();
        extraTypes000083.setTransfer(null);
        // The news detail route declares no typed keys, while the list routes after it declare
        // categoryId.
        Router.map("community-news/d", NewsInDetailActivity.class, null, extraTypes000083);

        ExtraTypes extraTypes000084 = new ExtraTypes();
        extraTypes000084.setTransfer(null);
        extraTypes000084.setLongExtra("categoryId".split(","));
        Router.map("park-service/news-feed", NewsListActivity.class, null, extraTypes000084);

        ExtraTypes extraTypes000085 = new ExtraTypes();
        extraTypes000085.setTransfer(null);
        extraTypes000085.setLongExtra("categoryId".split(","));
        Router.map("park-service/newsflash", NewsFlashListActivity.class, null, extraTypes000085);

        ExtraTypes extraTypes000086 = new ExtraTypes();
        extraTypes000086.setTransfer(null);
        extraTypes000086.setLongExtra("resourceTypeId".split(","));
        // searchCarFlag is listed under the byte setter, next to resourceTypeId as long.
        extraTypes000086.setByteExtra("searchCarFlag".split(","));
        // "parking/query" and "park-service/parking-recharge" both receive the same
        // extraTypes000086 object and the same ParkActivity class.
        Router.map("parking/query", ParkActivity.class, null, extraTypes000086);
        Router.map("park-service/parking-recharge", ParkActivity.class, null, extraTypes000086);

        ExtraTypes extraTypes000087 = new ExtraTypes();
        extraTypes000087.setTransfer(null);
        // namespaceId is listed as int, while taskId and ownerId on the next line are long. The
        // property repair routes split one request's keys across two or three setters.
        extraTypes000087.setIntExtra("namespaceId".split(","));
        extraTypes000087.setLongExtra("taskId,ownerId".split(","));
        // submitType is a byte key found only on the cost confirm route.
        // "property-repair/goodsinfo" below declares the same int and long keys but no byte key.
        extraTypes000087.setByteExtra("submitType".split(","));
        Router.map("property-repair/costconfirm", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                CostConfirmFragment.actionActivity(context, bundle);
            }
        }, extraTypes000087);

        ExtraTypes extraTypes000088 = new ExtraTypes();
        extraTypes000088.setTransfer(null);
        extraTypes000088.setIntExtra("namespaceId".split(","));
        extraTypes000088.setLongExtra("taskId,ownerId".split(","));
        Router.map("property-repair/goodsinfo", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                GoodsInfoFragment.actionActivity(context, bundle);
            }
        }, extraTypes000088);

        ExtraTypes extraTypes000089 = new ExtraTypes();
        extraTypes000089.setTransfer(null);
        // The pay-success route declares no typed keys.
        Router.map("property-repair/paysuccess", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                PaySuccessFragment.actionActivity(context, bundle);
            }
        }, extraTypes000089);

        ExtraTypes extraTypes000090 = new ExtraTypes();
        extraTypes000090.setTransfer(null);
        extraTypes000090.setLongExtra("orderId".split(","));
        // "resource-reservation/detail" is passed to Router.map twice: here with the
        // OrderDetailActivity imported at the top, and further down with a second
        // OrderDetailActivity class from another package. Both calls run every time map runs, this
        // one first.
        Router.map("resource-reservation/detail", OrderDetailActivity.class, null, extraTypes000090);

        ExtraTypes extraTypes000091 = new ExtraTypes();
        extraTypes000091.setTransfer(null);
        extraTypes000091.setLongExtra("rentalSiteID".split(","));
        // The booking route uses the class form with ResourceReserveActivity. "booking-v2" below
        // uses the invoker form with ReserveFragment. Both declare rentalSiteID as long.
        Router.map("resource-reservation/booking", ResourceReserveActivity.class, null, extraTypes000091);

        ExtraTypes extraTypes000092 = new ExtraTypes();
        extraTypes000092.setTransfer(null);
        extraTypes000092.setLongExtra("rentalSiteID".split(","));
        Router.map("resource-reservation/booking-v2", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                ReserveFragment.actionActivity(context, bundle);
            }
        }, extraTypes000092);

        ExtraTypes extraTypes000093 = new ExtraTypes();
        extraTypes000093.setTransfer(null);
        extraTypes000093.setLongExtra("orderId".split(","));
        // The fully qualified class name is needed because the simple name OrderDetailActivity is
        // already bound by the single-type import at the top. Java does not allow two single-type
        // imports of the same simple name. This second call for "resource-reservation/detail"
        // comes after the first.
        Router.map("resource-reservation/detail", com.taltevo.android.vendor.modual.resourcereservation.vipparking.OrderDetailActivity.class, null, extraTypes000093);

        ExtraTypes extraTypes000094 = new ExtraTypes();
        extraTypes000094.setTransfer(null);
        Router.map("search/main", SearchActivity.class, null, extraTypes000094);

        ExtraTypes extraTypes000095 = new ExtraTypes();
        extraTypes000095.setTransfer(null);
        Router.map("service-alliance/comment", CommentActivity.class, null, extraTypes000095);

        ExtraTypes extraTypes000096 = new ExtraTypes();
        extraTypes000096.setTransfer(null);
        extraTypes000096.setLongExtra("eventId".split(","));
        // eventId is the only long key for the event detail route.
        Router.map("yellow-page/eventDetail", ServiceAllianceEventDetailActivity.class, null, extraTypes000096);

        ExtraTypes extraTypes000097 = new ExtraTypes();
        extraTypes000097.setTransfer(null);
        Router.map("vehiclerelease/create", VehicleReleaseActivity.class, null, extraTypes000097);

        ExtraTypes extraTypes000098 = new ExtraTypes();
        extraTypes000098.setTransfer(null);
        // flowCaseId and moduleId are both long. "workflow/detail" declares the same two keys on
        // its own object but targets FlowCaseSimpleDetailActivity instead.
        extraTypes000098.setLongExtra("flowCaseId,moduleId".split(","));
        Router.map("workflow/toDealDetail", FlowCaseDetailActivity.class, null, extraTypes000098);

        ExtraTypes extraTypes000099 = new ExtraTypes();
        extraTypes000099.setTransfer(null);
        extraTypes000099.setLongExtra("flowCaseId,moduleId".split(","));
        Router.map("workflow/detail", FlowCaseSimpleDetailActivity.class, null, extraTypes000099);

        ExtraTypes extraTypes000100 = new ExtraTypes();
        extraTypes000100.setTransfer(null);
        // The task list route uses the class form with no typed keys.
        Router.map("workflow/tasks", MyTaskActivity.class, null, extraTypes000100);

        ExtraTypes extraTypes000101 = new ExtraTypes();
        extraTypes000101.setTransfer(null);
        // sourceType is the only int key. The next two lines add two long keys, module_id and
        // organization_id (written with underscores), and one byte key, searchType.
        extraTypes000101.setIntExtra("sourceType".split(","));
        extraTypes000101.setLongExtra("module_id,organization_id".split(","));
        extraTypes000101.setByteExtra("searchType".split(","));
        Router.map("workflow/search", null, new MethodInvoker() {
            @Override
            public void invoke(Context context, Bundle bundle) {
                // Last registration in map: the flow case search route hands the Context and
                // Bundle on to SearchFlowCaseActivity.actionActivity.
                SearchFlowCaseActivity.actionActivity(context, bundle);
            }
        }, extraTypes000101);
    }
}
