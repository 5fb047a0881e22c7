/*
 * Collects the app's server calls as static helpers. Each helper builds a request object around
 * the caller's ResponseListener, copies its arguments onto that object's public fields or setters,
 * and passes the result of createRequest() to VolleyManager.addRequest. No state is kept between
 * calls, so two calls build and queue two separate requests, with nothing cached or merged here.
 * Every method returns void, so the listener handed to the request constructor is the only
 * caller-supplied object the request receives. Arguments pass through unchecked as Strings,
 * numeric-looking page numbers and status codes included; only findImUser and the two alumni
 * comment methods add values the caller did not pass.
 */
package com.daldanor.tutor.teacher.common.api;

import com.daldanor.tutor.teacher.net.VolleyManager;
import com.daldanor.tutor.teacher.net.base.ImGroupAddUsersReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.AlumniAddReq;
import com.daldanor.tutor.teacher.net.req.AlumniDetailReq;
import com.daldanor.tutor.teacher.net.req.AlumniMessageReadReq;
import com.daldanor.tutor.teacher.net.req.AlumniMessageUnreadReq;
import com.daldanor.tutor.teacher.net.req.AlumniPraiseReq;
import com.daldanor.tutor.teacher.net.req.AlumniRecommentReq;
import com.daldanor.tutor.teacher.net.req.AlumniReq;
import com.daldanor.tutor.teacher.net.req.AnnouncementReq;
import com.daldanor.tutor.teacher.net.req.BannerListReq;
import com.daldanor.tutor.teacher.net.req.CheckVersionReq;
import com.daldanor.tutor.teacher.net.req.ClassBanliReq;
import com.daldanor.tutor.teacher.net.req.ClassGroupReq;
import com.daldanor.tutor.teacher.net.req.ClassGroupStudentReq;
import com.daldanor.tutor.teacher.net.req.CollectAddReq;
import com.daldanor.tutor.teacher.net.req.CollectAlumniListReq;
import com.daldanor.tutor.teacher.net.req.CollectAnnouncementReq;
import com.daldanor.tutor.teacher.net.req.CollectDelReq;
import com.daldanor.tutor.teacher.net.req.CollectRecommendReadReq;
import com.daldanor.tutor.teacher.net.req.ConsumeDetailReq;
import com.daldanor.tutor.teacher.net.req.ConsumeListReq;
import com.daldanor.tutor.teacher.net.req.DeleteAlumniReq;
import com.daldanor.tutor.teacher.net.req.EvaluteAddReq;
import com.daldanor.tutor.teacher.net.req.EvaluteTypeReq;
import com.daldanor.tutor.teacher.net.req.ExamScoreReq;
import com.daldanor.tutor.teacher.net.req.ExamSendReq;
import com.daldanor.tutor.teacher.net.req.FeedbackReq;
import com.daldanor.tutor.teacher.net.req.FocusGroupStudentReq;
import com.daldanor.tutor.teacher.net.req.FocusReq;
import com.daldanor.tutor.teacher.net.req.GroupSendMsgReq;
import com.daldanor.tutor.teacher.net.req.HomeMenuListReq;
import com.daldanor.tutor.teacher.net.req.ImGroupCreateReq;
import com.daldanor.tutor.teacher.net.req.ImGroupDelReq;
import com.daldanor.tutor.teacher.net.req.ImGroupDelUserReq;
import com.daldanor.tutor.teacher.net.req.ImGroupMembersListReq;
import com.daldanor.tutor.teacher.net.req.ImGroupReq;
import com.daldanor.tutor.teacher.net.req.ImGroupUpdateNameReq;
import com.daldanor.tutor.teacher.net.req.ImUserFindReq;
import com.daldanor.tutor.teacher.net.req.IsHandlerReq;
import com.daldanor.tutor.teacher.net.req.IsHandlerStudentReq;
import com.daldanor.tutor.teacher.net.req.LeaveAddReq;
import com.daldanor.tutor.teacher.net.req.LeaveDelReq;
import com.daldanor.tutor.teacher.net.req.LeaveHandlerReq;
import com.daldanor.tutor.teacher.net.req.LeaveListReq;
import com.daldanor.tutor.teacher.net.req.LeaveTypeReq;
import com.daldanor.tutor.teacher.net.req.LoginReq;
import com.daldanor.tutor.teacher.net.req.MineAlumniReq;
import com.daldanor.tutor.teacher.net.req.MsgCodeSendReq;
import com.daldanor.tutor.teacher.net.req.NoticeReq;
import com.daldanor.tutor.teacher.net.req.NotifycationCountReq;
import com.daldanor.tutor.teacher.net.req.NotifycationDelReq;
import com.daldanor.tutor.teacher.net.req.NotifycationDetailReq;
import com.daldanor.tutor.teacher.net.req.NotifycationListReq;
import com.daldanor.tutor.teacher.net.req.PasswordFindParentReq;
import com.daldanor.tutor.teacher.net.req.PasswordFindReq;
import com.daldanor.tutor.teacher.net.req.PersonalDetailReq;
import com.daldanor.tutor.teacher.net.req.RecommendReadDetailReq;
import com.daldanor.tutor.teacher.net.req.RecommendReadPraiseReq;
import com.daldanor.tutor.teacher.net.req.RecommendReadReq;
import com.daldanor.tutor.teacher.net.req.RecommentListReq;
import com.daldanor.tutor.teacher.net.req.SchoolAnnouncementDetailReq;
import com.daldanor.tutor.teacher.net.req.SchoolsReq;
import com.daldanor.tutor.teacher.net.req.ScoreTimesReq;
import com.daldanor.tutor.teacher.net.req.SearchStudentReq;
import com.daldanor.tutor.teacher.net.req.ShielFriendReq;
import com.daldanor.tutor.teacher.net.req.ShieldListReq;
import com.daldanor.tutor.teacher.net.req.SplashReq;
import com.daldanor.tutor.teacher.net.req.StatisticsInfoReq;
import com.daldanor.tutor.teacher.net.req.StudentDetailReq;
import com.daldanor.tutor.teacher.net.req.SubjectScoreReq;
import com.daldanor.tutor.teacher.net.req.TeacherLeaveAddReq;
import com.daldanor.tutor.teacher.net.req.TeacherLeaveDelReq;
import com.daldanor.tutor.teacher.net.req.TeacherLeaveListReq;
import com.daldanor.tutor.teacher.net.req.TeacherLeaveUpdateReq;
import com.daldanor.tutor.teacher.net.req.TeacherPermissionListReq;
import com.daldanor.tutor.teacher.net.req.UpdateTeacherInfoReq;

/**
 * Has only static methods and no fields, so it is used without an instance. A new endpoint follows
 * the same order seen in every method: construct the request with the listener, set every field,
 * then call createRequest() and hand the result to VolleyManager.addRequest.
 */
public class HttpApi {

    /** 启动 **/
    public static void loadSplash(ResponseListener listener) {
        // The request has no fields to fill, so createRequest() is called straight after
        // construction; splash loading takes no user, school or session argument.
        SplashReq req = new SplashReq(listener);
        // 执行请求
        VolleyManager.addRequest(req.createRequest());
    }

    /** 获取切换学校 **/
    public static void loadSchools(ResponseListener listener) {
        // Like loadSplash, this takes nothing besides the listener, so the request is built and
        // queued without any field assignments.
        SchoolsReq req = new SchoolsReq(listener);
        VolleyManager.addRequest(req.createRequest());
    }

    /** 登录 **/
    public static void login(String account, String password, String schoolId, String registration_id, ResponseListener listener) {
        // The account, password, school id and registration_id are copied onto public fields of
        // LoginReq exactly as received; this method does no hashing, trimming or emptiness check
        // on the password.
        LoginReq req = new LoginReq(listener);
        req.account = account;
        req.password = password;
        req.schoolId = schoolId;
        // registration_id is sent next to the credentials as the caller passes it; a null argument
        // is stored as null because this method supplies no default.
        req.registration_id = registration_id;
        // 执行请求
        VolleyManager.addRequest(req.createRequest());
    }

    /** 发送短信验证码接口 **/
    public static void sendMsgCode(String mobile, String userId, String userType, String schoolId,
                                   ResponseListener listener) {
        // mobile comes first in the signature but is set second; the assignment order has no
        // effect because all four fields are set before createRequest() runs.
        MsgCodeSendReq req = new MsgCodeSendReq(listener);
        req.userId = userId;
        req.mobile = mobile;
        req.userType = userType;
        req.schoolId = schoolId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 教师修改信息接口 **/
    public static void updateTeacherInfo(String sex, String teacherId, String schoolId,
                                         String teacherPhoto, String password, String msgId, String msgCode, String personalSign,
                                         String old_password, ResponseListener listener) {
        // A single request carries profile values (sex, teacherPhoto, personalSign), the password
        // pair (old_password, password) and the SMS pair msgId and msgCode. Every argument is
        // copied whatever its value, so a caller changing only the signature still supplies all
        // nine Strings, null where nothing is meant.
        UpdateTeacherInfoReq req = new UpdateTeacherInfoReq(listener);
        req.sex = sex;
        req.teacherId = teacherId;
        req.schoolId = schoolId;
        req.teacherPhoto = teacherPhoto;
        req.msgCode = msgCode;
        req.msgId = msgId;
        req.password = password;
        req.personalSign = personalSign;
        req.old_password = old_password;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 找回密码接口 **/
    public static void findPassword(String msgId, String msgCode, String mobile, String userType,
                                    String oldPassword, String password, ResponseListener listener) {
        // Sends six values: the SMS pair msgId and msgCode, mobile, userType, oldPassword and the
        // new password. findParentPassword takes the same six and differs only in the request
        // class it builds.
        PasswordFindReq req = new PasswordFindReq(listener);
        req.mobile = mobile;
        req.msgCode = msgCode;
        req.msgId = msgId;
        req.userType = userType;
        req.oldPassword = oldPassword;
        req.password = password;
        VolleyManager.addRequest(req.createRequest());
    }
    /** 找回密码接口 **/
    public static void findParentPassword(String msgId, String msgCode, String mobile, String userType,
                                    String oldPassword, String password, ResponseListener listener) {
        // The arguments and field assignments match findPassword line for line. Choosing this
        // method selects PasswordFindParentReq instead, so the two cases differ only in which
        // request class turns the fields into an HTTP request.
        PasswordFindParentReq req = new PasswordFindParentReq(listener);
        req.mobile = mobile;
        req.msgCode = msgCode;
        req.msgId = msgId;
        req.userType = userType;
        req.oldPassword = oldPassword;
        req.password = password;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 获取所有班级 **/
    public static void loadClassGroup(String userId, ResponseListener listener) {
        // Keyed by the user id alone; unlike loadLeaveTypes or loadNotices, no school id is sent.
        ClassGroupReq req = new ClassGroupReq(listener);
        req.userId = userId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 发消息 **/
    public static void sendGroupMessage(String senderRole, String senderId, String schoolId, String receiverRole,
                                        String receiverId, String content, ResponseListener listener) {
        // Each side of the message is given as a role plus an id, so receiverId alone does not
        // name the target without receiverRole; senderRole and senderId describe the sending side
        // the same way.
        GroupSendMsgReq req = new GroupSendMsgReq(listener);
        req.content = content;
        req.receiverId = receiverId;
        req.receiverRole = receiverRole;
        req.schoolId = schoolId;
        req.senderId = senderId;
        req.senderRole = senderRole;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 批量新增请假 **/
    public static void addLeave(String leaveTypeId, String leaveType, String studentId, String startTime,
                                String endTime, String remarks, ResponseListener listener) {
        // studentId is one String and the request is built once, so a call sends exactly one
        // request whatever studentId holds. Both the leave type id and its text leaveType are
        // sent.
        LeaveAddReq req = new LeaveAddReq(listener);
        req.leaveType = leaveType;
        req.leaveTypeId = leaveTypeId;
        req.remarks = remarks;
        // startTime and endTime go out as text; nothing here checks their format or that the start
        // comes before the end.
        req.startTime = startTime;
        req.endTime = endTime;
        req.studentId = studentId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 请假类型 **/
    public static void loadLeaveTypes(String schoolId, String usertype, ResponseListener listener) {
        // The camel-case parameters map to snake_case fields here (schoolId to school_id, usertype
        // to user_type), while LeaveListReq below uses camel-case fields.
        LeaveTypeReq req = new LeaveTypeReq(listener);
        req.school_id = schoolId;
        req.user_type = usertype;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 请假处理列表 **/
    public static void loadLeaveList(String teacherId, String schoolId, String status, String pageNo, ResponseListener listener) {
        // The teacherId argument is stored in the request's userId field. For example,
        // loadLeaveList("7", "3", "0", "1", l) sets userId "7", pageNo "1", schoolId "3" and
        // status "0". Fetching further pages means calling again with a new pageNo.
        LeaveListReq req = new LeaveListReq(listener);
        req.userId = teacherId;
        req.pageNo = pageNo;
        req.schoolId = schoolId;
        req.status = status;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 处理请假 **/
    public static void handleLeave(String teacherId, String leaveId, String status, ResponseListener listener) {
        // status carries the decision for the leave named by leaveId, and teacherId is sent along
        // with it; all three are passed as received.
        LeaveHandlerReq req = new LeaveHandlerReq(listener);
        req.leaveId = leaveId;
        req.teacherId = teacherId;
        req.status = status;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 删除请假 **/
    public static void deleteLeave(String leaveId, ResponseListener listener) {
        // Only the leave id is sent; unlike deleteTeacherLeave, no teacher or user id goes with
        // it.
        LeaveDelReq req = new LeaveDelReq(listener);
        req.leaveId = leaveId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 获取我的班级信息 **/
    public static void loadClassBanli(String teacherId, ResponseListener listener) {
        // Only the teacher id is sent; ClassBanliReq is used as named.
        ClassBanliReq req = new ClassBanliReq(listener);
        req.teacherId = teacherId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 获取班级学生列表 **/
    public static void loadClassGroupStudents(String userId, String classId, ResponseListener listener) {
        // Both userId and classId are sent, so requesting the same classId for two different users
        // produces two different requests.
        ClassGroupStudentReq req = new ClassGroupStudentReq(listener);
        req.classId = classId;
        req.userId = userId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 搜索小班 **/
    public static void searchImGroup(String userId, String search_name, ResponseListener listener) {
        // search_name is copied unchanged; an empty or null search term is passed on as is rather
        // than being replaced here.
        ImGroupReq req = new ImGroupReq(listener);
        req.userId = userId;
        req.search_name = search_name;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 创建小班 **/
    public static void createImGroup(String groupName, String owner, String schoolId, String groupUser, ResponseListener listener) {
        // groupUser is a single String, so the caller packs the initial members into that one
        // value; owner and schoolId travel as separate fields.
        ImGroupCreateReq req = new ImGroupCreateReq(listener);
        req.groupName = groupName;
        req.owner = owner;
        req.groupUser = groupUser;
        req.schoolId = schoolId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 增加小班成员(邀请) **/
    public static void addImGroupUsers(String groupId, String userName, ResponseListener listener) {
        // ImGroupAddUsersReq comes from the net.base package rather than net.req like the other
        // request classes, but it is used the same way: listener in the constructor, fields set,
        // then createRequest().
        ImGroupAddUsersReq req = new ImGroupAddUsersReq(listener);
        req.groupId = groupId;
        req.userName = userName;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 小班成员查看 **/
    public static void loadImGroupMembers(String groupId, ResponseListener listener) {
        // Only the group id is sent.
        ImGroupMembersListReq req = new ImGroupMembersListReq(listener);
        req.groupId = groupId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 修改小班名称 **/
    public static void updateImGroupName(String groupName, String groupId, ResponseListener listener) {
        // The parameters come name first and id second, the reverse of removeImGroupUsers' group
        // id position; both are Strings, so swapping them at a call site compiles without
        // complaint.
        ImGroupUpdateNameReq req = new ImGroupUpdateNameReq(listener);
        req.groupId = groupId;
        req.groupName = groupName;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 退出小班或者解散小班 **/
    public static void removeImGroupUsers(String userNames, String groupId, ResponseListener listener) {
        // userNames is one String, so removing several members relies on how the caller packs the
        // names. deleteImGroup below sends a separate ImGroupDelReq carrying only the group id.
        ImGroupDelUserReq req = new ImGroupDelUserReq(listener);
        req.userNames = userNames;
        req.groupId = groupId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 解散小班 **/
    public static void deleteImGroup(String groupId, ResponseListener listener) {
        ImGroupDelReq req = new ImGroupDelReq(listener);
        req.groupId = groupId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 获取屏蔽用户 **/
    public static void loadShieldList(String userId, ResponseListener listener) {
        // Sends only the owner's userId, while shieldFriend sends the owner together with the user
        // to shield and that user's type.
        ShieldListReq req = new ShieldListReq(listener);
        req.userId = userId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 查看当前用户是否有小班长权限 **/
    public static void checkHandler(String userId, ResponseListener listener) {
        // The method returns void, so a caller cannot read the permission check result from the
        // call itself.
        IsHandlerReq req = new IsHandlerReq(listener);
        req.userId = userId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 查找用户  **/
    public static void findImUser(String account, String type, ResponseListener listener) {
        // Unlike the other methods, this one fills fields the caller does not pass: userId is read
        // from SpApi at call time and userType is fixed. The account and its type come from the
        // arguments.
        ImUserFindReq req = new ImUserFindReq(listener);
        req.im_account = account;
        req.accountType = type;
        // Appending "" turns whatever SpApi.getUserId() returns into a String: a value of 42
        // becomes "42", and a null reference, if the return type allows one, becomes the text
        // "null".
        req.userId = SpApi.getUserId() + "";
        // The user type is fixed here rather than taken as a parameter, so every lookup made
        // through this method sends the same type value "2".
        req.userType = "2";
        VolleyManager.addRequest(req.createRequest());
    }

    /** 获取某个学校的公告栏 **/
    public static void loadNotices(String schoolId, ResponseListener listener) {
        // schoolId is stored in the snake_case field school_id.
        NoticeReq req = new NoticeReq(listener);
        req.school_id = schoolId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 公告栏信息 获取通知信息列表 **/
    public static void loadNotifications(String userId, String schoolId, String pageNo, ResponseListener listener) {
        // pageNo goes into page_no as given; no first page is assumed when it is null or empty.
        NotifycationListReq req = new NotifycationListReq(listener);
        req.user_id = userId;
        req.school_id = schoolId;
        req.page_no = pageNo;
        VolleyManager.addRequest(req.createRequest());
    }

    /**
     * Sends the notification id together with user_id; deleteNotification below sends the id
     * without any user.
     */
    public static void loadNotificationDetail(String userId, String id, ResponseListener listener) {
        // The id and user_id are both required by the signature and copied without checks.
        NotifycationDetailReq req = new NotifycationDetailReq(listener);
        req.id = id;
        req.user_id = userId;
        VolleyManager.addRequest(req.createRequest());
    }

    /**
     * Only the notification id is sent.
     */
    public static void deleteNotification(String id, ResponseListener listener) {
        NotifycationDelReq req = new NotifycationDelReq(listener);
        req.id = id;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 获取未读通知条数 **/
    public static void loadNotificationCount(String userId, String schoolId, ResponseListener listener) {
        // Takes the same user and school pair as loadNotifications but no page number.
        NotifycationCountReq req = new NotifycationCountReq(listener);
        req.user_id = userId;
        req.school_id = schoolId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 查询学生详情 **/
    public static void loadStudentDetail(String studentId, ResponseListener listener) {
        // StudentDetailReq is filled through a setter instead of a public field; the setter still
        // runs before createRequest(), keeping the order every method here follows.
        StudentDetailReq req = new StudentDetailReq(listener);
        req.setStudent_id(studentId);
        VolleyManager.addRequest(req.createRequest());
    }

    /** 教师请假 **/
    public static void addTeacherLeave(String leaveTypeId, String leaveType, String teacherId,
                                       String startTime, String endTime, String remarks, ResponseListener listener) {
        // Takes the same arguments as addLeave, with teacherId in place of studentId, and fills
        // TeacherLeaveAddReq through setters; the start and end times again pass without any
        // ordering check.
        TeacherLeaveAddReq req = new TeacherLeaveAddReq(listener);
        req.setLeave_type(leaveType);
        req.setLeave_type_id(leaveTypeId);
        req.setEnd_time(endTime);
        req.setStart_time(startTime);
        req.setRemarks(remarks);
        req.setTeacher_id(teacherId);
        VolleyManager.addRequest(req.createRequest());
    }

    /** 处理教师请假 **/
    public static void updateTeacherLeave(String teacherId, String leaveId, String status, String remarks, ResponseListener listener) {
        // The remarks argument is stored through setRefund_remarks and teacherId through
        // setTecher_id, so the request's names differ from the parameter names.
        TeacherLeaveUpdateReq req = new TeacherLeaveUpdateReq(listener);
        req.setStatus(status);
        req.setLeave_id(leaveId);
        req.setTecher_id(teacherId);
        req.setRefund_remarks(remarks);
        VolleyManager.addRequest(req.createRequest());
    }

    /** 查询请假记录 **/
    public static void loadTeacherLeaveList(String teacherId, String schoolId, String status, String pageNo, ResponseListener listener) {
        // Sends the same four values as loadLeaveList, but through setters and the snake_case
        // names page_no, school_id and techer_id.
        TeacherLeaveListReq req = new TeacherLeaveListReq(listener);
        req.setPage_no(pageNo);
        req.setSchool_id(schoolId);
        req.setStatus(status);
        req.setTecher_id(teacherId);
        VolleyManager.addRequest(req.createRequest());
    }

    /** 教师删除请假 **/
    public static void deleteTeacherLeave(String leaveId, String teacherId, ResponseListener listener) {
        // Unlike deleteLeave, this sends the teacher id next to the leave id.
        TeacherLeaveDelReq req = new TeacherLeaveDelReq(listener);
        req.setLeave_id(leaveId);
        req.setTeacher_id(teacherId);
        VolleyManager.addRequest(req.createRequest());
    }

    /** 考试成绩 **/
    public static void loadExamScore(String studentId, String examId, ResponseListener listener) {
        // Sends one student and one exam id together.
        ExamScoreReq req = new ExamScoreReq(listener);
        req.studentId = studentId;
        req.examId = examId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 考试成绩统计、评优列表信息 **/
    public static void loadStatisticsInfo(String classId, ResponseListener listener) {
        // Keyed by classId alone, with no student or school id.
        StatisticsInfoReq req = new StatisticsInfoReq(listener);
        req.classId = classId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 获取科目的成绩信息(班级排名、校排名、学生信息) **/
    public static void loadSubjectScore(String studentId, String subject, String isLiemit, ResponseListener listener) {
        // isLiemit is a String passed through untouched; this method sets no default for it.
        SubjectScoreReq req = new SubjectScoreReq(listener);
        req.studentId = studentId;
        req.subject = subject;
        req.isLiemit = isLiemit;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 考试成绩发送 **/
    public static void sendExam(String studentId, String teacherId, String schoolId, String examId, ResponseListener listener) {
        // All four ids go on one request, so a call covers one student, one exam and one sending
        // teacher.
        ExamSendReq req = new ExamSendReq(listener);
        req.teacherId = teacherId;
        req.schoolId = schoolId;
        req.examId = examId;
        req.studentId = studentId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 考试成绩 **/
    public static void loadScoreTimes(String studentId, ResponseListener listener) {
        // Sends only the student id.
        ScoreTimesReq req = new ScoreTimesReq(listener);
        req.studentId = studentId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 消费明细 **/
    public static void loadConsumeDetail(String studentId, ResponseListener listener) {
        // Sends only the student id, with no paging, unlike loadConsumeList.
        ConsumeDetailReq req = new ConsumeDetailReq(listener);
        req.studentId = studentId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 消费列表(消费统计) **/
    public static void loadConsumeList(String studentId, String pageNo, ResponseListener listener) {
        // The same student id plus a page number.
        ConsumeListReq req = new ConsumeListReq(listener);
        req.studentId = studentId;
        req.pageNo = pageNo;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 学校公告列表 **/
    public static void loadAnnouncements(String userId, String schoolId, String pageNo, ResponseListener listener) {
        // The user id, school id and page number are copied as received.
        AnnouncementReq req = new AnnouncementReq(listener);
        req.userId = userId;
        req.schoolId = schoolId;
        req.pageNo = pageNo;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 学校公告列表详情 **/
    public static void loadSchoolAnnouncementDetail(String userId, String noticeId, ResponseListener listener) {
        // noticeId names the announcement and is sent together with the user id.
        SchoolAnnouncementDetailReq req = new SchoolAnnouncementDetailReq(listener);
        req.userId = userId;
        req.noticeId = noticeId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 推荐阅读发布列表 **/
    public static void loadRecommendReads(String userId, String schoolId, String pageNo, ResponseListener listener) {
        // Takes the same three values as loadAnnouncements, but builds RecommendReadReq.
        RecommendReadReq req = new RecommendReadReq(listener);
        req.userId = userId;
        req.schoolId = schoolId;
        req.pageNo = pageNo;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 推荐阅读详情 **/
    public static void loadRecommendReadDetail(String userId, String noticeId, ResponseListener listener) {
        // Detail is keyed by userId and noticeId, the same pair praiseRecommendRead sends.
        RecommendReadDetailReq req = new RecommendReadDetailReq(listener);
        req.userId = userId;
        req.noticeId = noticeId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 学生评价类型列表 **/
    public static void loadEvaluationTypes(String schoolId, ResponseListener listener) {
        // Only the school id is sent.
        EvaluteTypeReq req = new EvaluteTypeReq(listener);
        req.schoolId = schoolId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 添加学生评价 **/
    public static void addEvaluation(String teacherId, String studentId, String evaluteTypeName, String evaluteContent, ResponseListener listener) {
        // The type is sent by its name, evaluteTypeName, together with the content text; the
        // teacher and student ids are copied as given.
        EvaluteAddReq req = new EvaluteAddReq(listener);
        req.teacherId = teacherId;
        req.studentId = studentId;
        req.evaluteTypeName = evaluteTypeName;
        req.evaluteContent = evaluteContent;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 学生评价(学生列表) **/
    public static void loadStudentHandlers(String userId, String isHandle, String pageNo, ResponseListener listener) {
        // isHandle is a String filter sent as given, together with the user and page values.
        IsHandlerStudentReq req = new IsHandlerStudentReq(listener);
        req.userId = userId;
        req.isHandle = isHandle;
        req.pageNo = pageNo;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 收藏学生列表 **/
    public static void loadFocusGroupStudents(String userId, String pageNo, ResponseListener listener) {
        // Sends the user and page values only.
        FocusGroupStudentReq req = new FocusGroupStudentReq(listener);
        req.userId = userId;
        req.pageNo = pageNo;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 收藏某员工或给学生 **/
    public static void focusUser(String userId, String focusUserId, String focusUserType, ResponseListener listener) {
        // focusUserType goes with focusUserId so the request carries which kind of user is being
        // collected.
        FocusReq req = new FocusReq(listener);
        req.userId = userId;
        req.focusUserId = focusUserId;
        req.focusUserType = focusUserType;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 屏蔽某员工或给学生 **/
    public static void shieldFriend(String userId, String shieldUserId, String shieldUserType, ResponseListener listener) {
        // Shapes the request like focusUser: the owner, the target id and the target's type.
        ShielFriendReq req = new ShielFriendReq(listener);
        req.userId = userId;
        req.shieldUserId = shieldUserId;
        req.shieldUserType = shieldUserType;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 反馈 **/
    public static void sendFeedback(String userId, String usertype,
                                    String contenxt, String mobile, ResponseListener listener) {
        // The feedback text goes in the field named contenxt; usertype and mobile are copied
        // unchanged.
        FeedbackReq req = new FeedbackReq(listener);
        req.userId = userId;
        req.usertype = usertype;
        req.mobile = mobile;
        req.contenxt = contenxt;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 查询校友信息**/
    public static void loadAlumni(String isState, String userId, String schoolId, String pageNo, ResponseListener listener) {
        // The isState argument is stored in req.userType, so whatever is passed as isState goes
        // out under the user type field; userId, schoolId and pageNo map by name.
        AlumniReq req = new AlumniReq(listener);
        req.userType = isState;
        req.pageNo = pageNo;
        req.schoolId = schoolId;
        req.userId = userId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 查询我发布的校友信息**/
    public static void loadMineAlumni(String userId, String schoolId, String pageNo, ResponseListener listener) {
        // Takes the same values as loadAlumni minus isState.
        MineAlumniReq req = new MineAlumniReq(listener);
        req.pageNo = pageNo;
        req.schoolId = schoolId;
        req.userId = userId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 查询收藏校友信息**/
    public static void loadCollectAlumniList(String userId, String pageNo, ResponseListener listener) {
        // Sends the user and page values only.
        CollectAlumniListReq req = new CollectAlumniListReq(listener);
        req.userId = userId;
        req.pageNo = pageNo;
        VolleyManager.addRequest(req.createRequest());
    }

    /**校友圈新增**/
    public static void addAlumni(String userId, String schoolId,
                                 String circleContent, String photo, ResponseListener listener) {
        // circleContent is stored in req.title, and photo is a single String, so any set of images
        // has to be packed into it by the caller.
        AlumniAddReq req = new AlumniAddReq(listener);
        req.userId = userId;
        req.schoolId = schoolId;
        req.title = circleContent;
        req.photo = photo;
        VolleyManager.addRequest(req.createRequest());
    }

    /**删除校友圈信息接口**/
    public static void deleteAlumni(String circle_id, ResponseListener listener) {
        // Only circle_id is sent.
        DeleteAlumniReq req = new DeleteAlumniReq(listener);
        req.circle_id = circle_id;
        VolleyManager.addRequest(req.createRequest());
    }

    /**校友圈信息详情接口**/
    public static void loadAlumniDetail(String user_id, String circle_id,
                                        String user_type, ResponseListener listener) {
        // All three values go into snake_case fields, and user_type is sent alongside the two ids.
        AlumniDetailReq req = new AlumniDetailReq(listener);
        req.circle_id = circle_id;
        req.user_id = user_id;
        req.user_type = user_type;
        VolleyManager.addRequest(req.createRequest());
    }

    /**点赞接口**/
    public static void praiseAlumni(String userId, String circleId, ResponseListener listener) {
        // Each call builds and queues a new request; nothing here prevents a second call for the
        // same circleId.
        AlumniPraiseReq req = new AlumniPraiseReq(listener);
        req.userId = userId;
        req.circleId = circleId;
        VolleyManager.addRequest(req.createRequest());
    }

    /**推荐阅读点赞**/
    public static void praiseRecommendRead(String userId, String noticeId, ResponseListener listener) {
        // Sends the same userId and noticeId pair as loadRecommendReadDetail.
        RecommendReadPraiseReq req = new RecommendReadPraiseReq(listener);
        req.userId = userId;
        req.noticeId = noticeId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 评论校友接口 **/
    public static void commentAlumni(String userId, String circleId, String content, ResponseListener listener) {
        // Top-level comment: isReply is set to "0", and replyName and parentId are never assigned
        // here, so they keep whatever value AlumniRecommentReq gives them at construction.
        AlumniRecommentReq req = new AlumniRecommentReq(listener);
        req.userId = userId;
        req.circleId = circleId;
        req.content = content;
        req.isReply = "0";
        VolleyManager.addRequest(req.createRequest());
    }

    /**回复校友评论**/
    public static void replyAlumniComment(String userId, String circleId,
                                          String content, String replyName, String parentId, ResponseListener listener) {
        // Shares AlumniRecommentReq with commentAlumni but also sets replyName and parentId, so
        // the flag and these two fields change together.
        AlumniRecommentReq req = new AlumniRecommentReq(listener);
        req.userId = userId;
        req.circleId = circleId;
        req.content = content;
        req.replyName = replyName;
        req.parentId = parentId;
        // Apart from the two extra fields, this flag is all that separates a reply from a
        // top-level comment in this method; sent as "0", the reply data would go out flagged as a
        // plain comment.
        req.isReply = "1";
        VolleyManager.addRequest(req.createRequest());
    }

    /** 获取某个人的个人信息 **/
    public static void loadPersonalDetail(String teacherId, ResponseListener listener) {
        // teacherId goes into the field techer_id.
        PersonalDetailReq req = new PersonalDetailReq(listener);
        req.techer_id = teacherId;
        VolleyManager.addRequest(req.createRequest());
    }

    /** 查询评论校友接口**/
    public static void loadRecommentList(String userId, String circleId,
                                         String pageNo, String userType, ResponseListener listener) {
        // Sends circleId and pageNo together with the user id and type.
        RecommentListReq req = new RecommentListReq(listener);
        req.userId = userId;
        req.circleId = circleId;
        req.pageNo = pageNo;
        req.userType = userType;
        VolleyManager.addRequest(req.createRequest());
    }

    /**检查更新**/
    public static void checkVersion(String client, ResponseListener listener) {
        // client is the only value sent; no version comparison is done in this method.
        CheckVersionReq req = new CheckVersionReq(listener);
        req.client = client;
        VolleyManager.addRequest(req.createRequest());
    }

    /**搜索学生列表**/
    public static void searchStudent(String studentName, String userId, String userType, ResponseListener listener) {
        // studentName is copied unchanged, with the user id and type.
        SearchStudentReq req = new SearchStudentReq(listener);
        req.studentName = studentName;
        req.userId = userId;
        req.userType = userType;
        VolleyManager.addRequest(req.createRequest());
    }

    /**教学巡查和值班教导列表接口**/
    public static void loadTeacherPermissionList(String schoolId, String teacherId,
                                                 String pageNo, String status, ResponseListener listener) {
        // The parameter order (schoolId, teacherId, pageNo, status) differs from
        // loadTeacherLeaveList (teacherId, schoolId, status, pageNo), though both fill the same
        // four setter names; all are Strings, so mixing them up compiles without complaint.
        TeacherPermissionListReq req = new TeacherPermissionListReq(listener);
        req.setTecher_id(teacherId);
        req.setSchool_id(schoolId);
        req.setPage_no(pageNo);
        req.setStatus(status);
        VolleyManager.addRequest(req.createRequest());
    }

    /**广告栏数据**/
    public static void loadBanners(String schoolId, ResponseListener listener) {
        // Only the school id is sent.
        BannerListReq req = new BannerListReq(listener);
        req.schoolId = schoolId;
        VolleyManager.addRequest(req.createRequest());
    }

    /**首页菜单列表**/
    public static void loadHomeMenus(String schoolId, String usertype, String userId, ResponseListener listener) {
        // The signature order is schoolId, usertype, userId while the setters run user, school,
        // type; the assignment order has no effect since createRequest() comes last.
        HomeMenuListReq req = new HomeMenuListReq(listener);
        req.setUser_id(userId);
        req.setSchool_id(schoolId);
        req.setUser_type(usertype);
        VolleyManager.addRequest(req.createRequest());
    }

    /**添加收藏**/
    public static void addCollect(String userId, String collectId, String collectType, ResponseListener listener) {
        // collectType goes with collectId to say what kind of item is collected; deleteCollect
        // takes a userCollectId rather than the collectId passed here.
        CollectAddReq req = new CollectAddReq(listener);
        req.collectId = collectId;
        req.userId = userId;
        req.collectType = collectType;
        VolleyManager.addRequest(req.createRequest());
    }

    /**查询收藏推荐资源**/
    public static void loadCollectRecommendReads(String userId, String pageNo, ResponseListener listener) {
        // Sends the user and page values only.
        CollectRecommendReadReq req = new CollectRecommendReadReq(listener);
        req.userId = userId;
        req.pageNo = pageNo;
        VolleyManager.addRequest(req.createRequest());
    }

    /**删除收藏**/
    public static void deleteCollect(String userCollectId, ResponseListener listener) {
        // Only userCollectId is sent.
        CollectDelReq req = new CollectDelReq(listener);
        req.userCollectId = userCollectId;
        VolleyManager.addRequest(req.createRequest());
    }

    /**查询收藏公告列表**/
    public static void loadCollectAnnouncements(String userId, String pageNo, ResponseListener listener) {
        // Sends the same user and page pair as loadCollectRecommendReads, but builds
        // CollectAnnouncementReq.
        CollectAnnouncementReq req = new CollectAnnouncementReq(listener);
        req.userId = userId;
        req.pageNo = pageNo;
        VolleyManager.addRequest(req.createRequest());
    }

    /**未读消息设为已读**/
    public static void markAlumniMessageRead(String circleMessageId, ResponseListener listener) {
        // Marks one message per call, identified by circleMessageId; no user id is sent.
        AlumniMessageReadReq req = new AlumniMessageReadReq(listener);
        req.circleMessageId = circleMessageId;
        VolleyManager.addRequest(req.createRequest());
    }

    /**校友圈信息未读消息接口**/
    public static void loadAlumniUnreadMessages(String userId, String schoolId, String pageNo, ResponseListener listener) {
        // Sends the user, school and page values for the unread list.
        AlumniMessageUnreadReq req = new AlumniMessageUnreadReq(listener);
        req.userId = userId;
        req.schoolId = schoolId;
        req.pageNo = pageNo;
        VolleyManager.addRequest(req.createRequest());
    }
}
