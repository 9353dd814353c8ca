/*
 * Stand-in for a vendor vehicle program (libdiag-lib.so, loaded by com.obvefen.diag.DiagJni from a version
 * folder). Each DiagJni.run() serves one task: it waits for the task frame, then runs a short real session
 * through the Java methods of DiagService.comJni only (JNI): menus, fault codes, data stream, actuation, ECU
 * information and dialogs in the GUI buffer (contracts.md A.4-A.9, A.16), and VCI frames
 * A5 A5 LENhi LENlo CMD DATA 55 (LEN counts CMD+DATA) through sendData/recvData. Texts go into the buffer as
 * GB2312, converted from the UTF-8 literals here with iconv(3).
 * The task id (the command of the menu leaf, as every served menu.txt writes it) picks the function by its low
 * byte: 2B read fault codes, 2C clear fault codes then read them again, 30 data stream select and show, 40 ECU
 * information; back from that function ends the task. Any other id opens the program's own menu, and back from
 * the menu ends the task.
 * Build: gcc -shared -fPIC -O2 -Wall -Wextra -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *        -o libdiag-lib.so diag-lib.c -lpthread
 */
#include <jni.h>
#include <iconv.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

#define PARAM_GUI 0x10000001u
#define WAIT_WINDOW_CLOSE 0x10000002u
#define TASK_BEGIN 0xFFFF0001u
#define TASK_END 0xFFFF0002u
#define ROOT_PATH 0xFFFF0010u
#define PENDING 0xFE
#define BACK 0xFF

/* 同一进程可能有多个诊断线程在等任务, 一次只运行一个任务 */
static pthread_mutex_t task = PTHREAD_MUTEX_INITIALIZER;
static JNIEnv *env;
static jobject comJni;
static jmethodID mSend, mPost, mSetGUI, mGetGUI, mSendData, mRecvData, mPurge, mCheck, mMsgBox, mExe, mCur;
static char root[512];

#define NPID 10
#define RELAY 0x80

static const char *names[NPID] = {"发动机转速", "冷却液温度", "蓄电池电压", "车速", "进气温度", "油门开度",
    "发动机负荷", "共轨压力", "增压压力", "机油压力"};
static const char *units[NPID] = {"rpm", "℃", "V", "km/h", "℃", "%", "%", "MPa", "kPa", "kPa"};
/* ECU 识别信息, 由诊断接头按序号应答 (帧 22 序号 -> 22 序号 文本) */
static const char *idents[] = {"ECU型号", "ECU软件版本", "F190 车辆识别码", "F187 零件号"};
static const char *dtcs[][2] = {
    {"P0171", "系统过稀(第1列)"}, {"P0300", "检测到随机/多缸失火"}, {"P0301", "1缸检测到失火"},
    {"P0420", "催化器系统效率低于阈值(第1列)"}, {"U0100", "与ECM/PCM失去通讯"},
};

static void clear(void)
{
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static jlong call(jmethodID m, jlong wParam, jlong lParam)
{
    jlong r = (*env)->CallLongMethod(env, comJni, m, (jlong)0, wParam, lParam);
    clear();
    return r;
}

static void set(int at, const void *p, int n)
{
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, p);
    (*env)->CallBooleanMethod(env, comJni, mSetGUI, at, a, n);
    clear();
    (*env)->DeleteLocalRef(env, a);
}

static void set1(int at, int v)
{
    unsigned char b = v;
    set(at, &b, 1);
}

static int get(int at, int n, unsigned char *out)
{
    jbyteArray a = (*env)->CallObjectMethod(env, comJni, mGetGUI, at, n);
    clear();
    if (a == NULL)
        return 0;
    (*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *)out);
    (*env)->DeleteLocalRef(env, a);
    return 1;
}

static int byte_at(int at)
{
    unsigned char b;
    return get(at, 1, &b) ? b : -1;
}

/* NUL 结尾的字符串 GUI[at..] */
static void text_at(int at, char *out, int max)
{
    if (!get(at, max - 1, (unsigned char *)out))
        max = 1;
    out[max - 1] = 0;
}

/* 调 ()[B 方法, 结果作 C 字符串 */
static void bytes(jmethodID m, char *out, int max)
{
    jbyteArray a = (*env)->CallObjectMethod(env, comJni, m);
    int n = 0;
    clear();
    if (a != NULL) {
        n = (*env)->GetArrayLength(env, a);
        n = n < max ? n : max - 1;
        (*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *)out);
        (*env)->DeleteLocalRef(env, a);
    }
    out[n] = 0;
}

/* UTF-8 -> GB2312, 返回字节数 */
static int gb(const char *u, char *out, int max)
{
    char *in = (char *)u, *o = out;
    size_t il = strlen(u), ol = max;
    iconv_t cd = iconv_open("GB2312", "UTF-8");
    iconv(cd, &in, &il, &o, &ol);
    iconv_close(cd);
    return o - out;
}

/* GUI[0..]: 55 01 cat item [opt], 然后每段 L16 + 文本, 没有 opt 时每段后留一个 NUL; 只有报头时 GUI[6] = PENDING */
static void hdr(int cat, int item, int opt, const char *s1, const char *s2, const char *s3)
{
    unsigned char b[2048] = {0x55, 0x01, cat, item, 0, 0, PENDING};
    const char *s[3] = {s1, s2, s3};
    int n = 4, i, l;
    if (opt >= 0)
        b[n++] = opt;
    for (i = 0; i < 3 && s[i]; i++) {
        l = gb(s[i], (char *)b + n + 2, 600);
        b[n] = l >> 8;
        b[n + 1] = l;
        n += 2 + l;
        if (opt < 0)
            b[n++] = 0;
    }
    set(0, b, n < 12 ? 12 : n);
}

/* 固定位置的字符串: L16 + 文本 + NUL */
static void slot(int at, const char *u)
{
    unsigned char b[1024];
    int l = gb(u, (char *)b + 2, 1000);
    b[0] = l >> 8;
    b[1] = l;
    b[l + 2] = 0;
    set(at, b, l + 3);
}

static jlong gui(int cat, int item, int opt, const char *s1, const char *s2, const char *s3)
{
    hdr(cat, item, opt, s1, s2, s3);
    return call(mSend, PARAM_GUI, 0);
}

#define SHOW(cat, item) gui(cat, item, -1, NULL, NULL, NULL)

static int wait_at(int at, int pending)
{
    int v;
    while ((v = byte_at(at)) == pending || v < 0)
        usleep(50000);
    return v;
}

/* 等 GUI[6] 的回答并取走它 (写回 PENDING): 之后 GUI[6] = BACK 只会是新按下的返回 */
static int choice(void)
{
    int v = wait_at(6, PENDING);
    set1(6, PENDING);
    return v;
}

/* 对话框结果在 GUI[3]: 126 确定, 127 取消 */
static int wait3(void)
{
    int v;
    set1(3, 0);
    while ((v = byte_at(3)) != 126 && v != 127)
        usleep(50000);
    return v;
}

static int msgbox(int sid, const char *text)
{
    hdr(0x40, sid, -1, text, NULL, NULL);
    call(mPost, PARAM_GUI, 0);
    return sid == 3 ? 0 : wait3();
}

/* 发 A5 A5 LEN cmd [arg] 55 (arg < 0 时无数据), 应答帧收到 r[512]; 返回 DATA 长度 (数据在 r + 5), 失败 -1 */
static int vci(int cmd, int arg, unsigned char *r)
{
    unsigned char f[7] = {0xA5, 0xA5, 0, arg < 0 ? 1 : 2, cmd, arg < 0 ? 0x55 : arg, 0x55};
    int n = arg < 0 ? 6 : 7, got = 0, want = 4, idle = 0, l;
    jbyteArray a = (*env)->NewByteArray(env, n);

    (*env)->SetByteArrayRegion(env, a, 0, n, (jbyte *)f);
    (*env)->CallVoidMethod(env, comJni, mPurge);
    clear();
    (*env)->CallIntMethod(env, comJni, mSendData, a, n);
    clear();
    (*env)->DeleteLocalRef(env, a);
    while (got < want && idle < 100) {
        a = (*env)->CallObjectMethod(env, comJni, mRecvData, want - got);
        clear();
        if (a == NULL) {
            idle++;
            usleep(10000);
            continue;
        }
        l = (*env)->GetArrayLength(env, a);
        (*env)->GetByteArrayRegion(env, a, 0, l, (jbyte *)r + got);
        (*env)->DeleteLocalRef(env, a);
        got += l;
        if (got >= 4 && (want = 5 + (r[2] << 8 | r[3])) > 512)
            return -1;
    }
    if (got < want || r[0] != 0xA5 || r[1] != 0xA5 || r[want - 1] != 0x55 || r[4] != cmd)
        return -1;
    return want - 6;
}

static void dtc(void)
{
    unsigned char r[512];
    char code[6] = "";
    const char *d;
    int n = vci(0x19, -1, r), i, j;

    if (n < 1 || n < 1 + 5 * r[5]) {
        msgbox(1, "读取故障码失败: 诊断接头无应答");
        return;
    }
    SHOW(2, 1);
    for (i = 0; i < r[5]; i++) {
        memcpy(code, r + 6 + 5 * i, 5);
        for (d = "未知故障", j = 0; j < (int)(sizeof dtcs / sizeof dtcs[0]); j++)
            if (strcmp(code, dtcs[j][0]) == 0)
                d = dtcs[j][1];
        gui(2, 2, -1, code, d, NULL);
    }
    if (r[5] == 0)
        gui(2, 2, -1, "无故障码", "", NULL);
    SHOW(2, 3);
    choice();
}

/* 清故障码 (帧 14), 然后重新读取 */
static void clr(void)
{
    unsigned char r[512];

    if (vci(0x14, -1, r) < 0)
        msgbox(1, "清除故障码失败: 诊断接头无应答");
    dtc();
}

static void value(int pid, char *out)
{
    unsigned char r[512];
    int v;
    if (vci(0x21, pid, r) < 3 || r[5] != pid) {
        strcpy(out, "---");
        return;
    }
    v = (short)(r[6] << 8 | r[7]);
    if (pid == 2)
        sprintf(out, "%d.%02d", v / 100, v % 100);
    else
        sprintf(out, "%d", v);
}

/* Cat 3 Item 4: GUI[0] = 个数, GUI[1..] = 所选行号 */
static void selected(unsigned char *sel)
{
    if (SHOW(3, 4) != 1 || !get(0, 9, sel) || sel[0] > 8)
        sel[0] = 0;
}

/* 约 200 ms 刷新一次, 直到 GUI[0xFFFE] = BACK; sel 为空时用 CdsAdd2 显示全部. 每次重画前先看有没有返回,
 * 有就不再重画 */
static void stream(unsigned char *sel)
{
    char v[16];
    int i, pid;

    set1(0xFFFE, 0);
    set1(0xFFFD, 0);
    if (sel)
        selected(sel);
    SHOW(4, 1);
    for (;;) {
        if (sel && byte_at(0xFFFD) == 0xFC) {
            set1(0xFFFD, 0);
            selected(sel);
        }
        for (i = 0; i < (sel ? sel[0] : NPID); i++) {
            pid = sel ? sel[i + 1] : i;
            if (pid >= NPID)
                continue;
            value(pid, v);
            if (byte_at(0xFFFE) == BACK)
                return;
            if (sel)
                gui(4, 2, pid, v, units[pid], NULL);
            else
                gui(4, 4, -1, names[pid], v, units[pid]);
        }
        if (byte_at(0xFFFE) == BACK)
            break;
        SHOW(4, 3);
        if (byte_at(0xFFFE) == BACK)
            break;
        usleep(200000);
    }
}

static void cds_select(void)
{
    unsigned char sel[9];
    int i;
    for (;;) {
        SHOW(3, 1);
        for (i = 0; i < NPID; i++)
            gui(3, 2, -1, names[i], units[i], NULL);
        SHOW(3, 3);
        if (choice() != 0xFD)
            return;
        stream(sel);
    }
}

static void cds_all(void)
{
    stream(NULL);
}

/* 按钮按位置返回 0 开启, 1 关闭; 每一遍刷新继电器状态, 直到返回 (A.7) */
static void act(void)
{
    unsigned char r[512];
    int pass, k;

    set1(0xFFFB, PENDING);
    for (pass = 0; byte_at(0xFFFB) != BACK; pass++) {
        SHOW(6, 1);
        if (pass == 0) {
            gui(6, 4, 0, "开启", NULL, NULL);
            gui(6, 4, 1, "关闭", NULL, NULL);
            gui(6, 5, -1, "按“开启”或“关闭”测试冷却风扇继电器", NULL, NULL);
        }
        k = vci(0x21, RELAY, r) >= 3 ? r[7] : -1;
        gui(6, 2, -1, "冷却风扇继电器", k < 0 ? "---" : k ? "开启" : "关闭", "");
        if (byte_at(0xFFFB) == BACK)
            break;
        SHOW(6, 3);
        k = byte_at(0xFFFB);
        if (k == BACK)
            break;
        if (k == 0 || k == 1)
            vci(0x31, k == 0, r);
        usleep(200000);
    }
}

static void ecu(void)
{
    unsigned char r[512];
    char ver[32] = "---", sn[32] = "---", exe[512], id[4][64];
    int n, i;

    if ((n = vci(0xF0, 0, r)) > 0)
        snprintf(ver, sizeof ver, "%.*s", n, (char *)r + 5);
    if ((n = vci(0xF2, -1, r)) > 0)
        snprintf(sn, sizeof sn, "%.*s", n, (char *)r + 5);
    for (i = 0; i < 4; i++) {
        strcpy(id[i], "---");
        if ((n = vci(0x22, i, r)) > 1 && r[5] == i)
            snprintf(id[i], sizeof id[i], "%.*s", n - 1, (char *)r + 6);
    }
    bytes(mExe, exe, sizeof exe);
    SHOW(5, 1);
    gui(5, 2, -1, idents[0], id[0], NULL);
    gui(5, 2, -1, idents[1], id[1], NULL);
    gui(5, 2, -1, "诊断接头版本", ver, NULL);
    gui(5, 2, -1, "诊断接头序列号", sn, NULL);
    gui(5, 2, -1, "诊断程序", exe, NULL);
    SHOW(5, 3);
    choice();
    SHOW(13, 1);
    gui(13, 2, -1, idents[2], id[2], NULL);
    gui(13, 2, -1, idents[3], id[3], NULL);
    SHOW(13, 3);
    wait3();
}

/* 文件对话框: sid > 0 打开, 0 保存; 选中的路径在 GUI[2000..], 在结果码之后写入 */
static void file(int sid, const char *title, const char *dir, char *out, int max)
{
    out[0] = 0;
    hdr(0x60, sid, -1, title, NULL, NULL);
    slot(1000, dir);
    set1(2000, PENDING);
    call(mPost, PARAM_GUI, 0);
    if (wait3() == 126) {
        wait_at(2000, PENDING);
        text_at(2000, out, max);
    }
}

/* 输入框: mode 1 只能输数字, 3 VIN 字符; 确定时输入的文本在 GUI[6..] */
static void input(int mode, const char *title, const char *tip, const char *max, const char *min, char *out, int size)
{
    out[0] = 0;
    hdr(0x41, mode, -1, title, NULL, NULL);
    slot(2000, tip);
    slot(4000, max);
    slot(6000, min);
    call(mPost, PARAM_GUI, 0);
    if (wait3() == 126)
        text_at(6, out, size);
}

static void dialogs(void)
{
    char vin[256], km[32], cur[512], open[512], save[512], sum[1500];

    msgbox(1, "提示信息: 只有确定按钮");
    msgbox(2, "是否继续? 请选择确定或取消");
    msgbox(127, "只有取消按钮");
    msgbox(3, "正在处理, 请稍候...");
    sleep(1);
    call(mPost, WAIT_WINDOW_CLOSE, 0);
    hdr(0x40, 18, -1, "图片提示", NULL, NULL);
    slot(2000, "demo.png");
    call(mPost, PARAM_GUI, 0);
    wait3();
    input(3, "请输入车辆识别码(VIN)", "17位, 不含I、O、Q", "17", "17", vin, sizeof vin);
    input(1, "请输入行驶里程(km)", "只能输入数字", "7", "1", km, sizeof km);
    bytes(mCur, cur, sizeof cur);
    file(1, "打开文件", root, open, sizeof open);
    file(0, "保存文件", cur, save, sizeof save);
    snprintf(sum, sizeof sum, "VIN: %s\n里程: %s\n打开: %s\n保存: %s", vin, km, open, save);
    {
        jstring m = (*env)->NewStringUTF(env, sum), t = (*env)->NewStringUTF(env, "对话框演示");
        (*env)->CallIntMethod(env, comJni, mMsgBox, m, t, (jlong)0);
        clear();
        (*env)->DeleteLocalRef(env, m);
        (*env)->DeleteLocalRef(env, t);
    }
    /* MessageBox 在界面线程读取当前列表, 稍等再重画菜单 */
    usleep(500000);
}

static void (*const funcs[])(void) = {dtc, cds_select, cds_all, act, ecu, dialogs};
static const char *menu[] = {"读取故障码", "读取数据流(选择)", "读取数据流(全部)", "动作测试", "ECU信息", "对话框演示"};

/* 任务 id 低字节所指的功能, 不认识的 id 为 NULL (打开菜单) */
static void (*direct(jlong id))(void)
{
    switch (id & 0xFF) {
    case 0x2B:
        return dtc;
    case 0x2C:
        return clr;
    case 0x30:
        return cds_select;
    case 0x40:
        return ecu;
    }
    return NULL;
}

/* 画菜单并等选择; 每写一次 GUI 前先看 GUI[6], 重画期间按下的返回不会被报头盖掉 */
static int menu_choice(void)
{
    int i;

    if (byte_at(6) == BACK)
        return BACK;
    SHOW(1, 1);
    for (i = 0; i < 6; i++) {
        if (byte_at(6) == BACK)
            return BACK;
        gui(1, 2, -1, menu[i], NULL, NULL);
    }
    if (byte_at(6) == BACK)
        return BACK;
    SHOW(1, 3);
    return choice();
}

JNIEXPORT jint JNICALL Java_com_obvefen_diag_DiagJni_run(JNIEnv *e, jobject self)
{
    static const unsigned char zero[8];
    unsigned char t[8];
    jclass c;
    jlong id;
    int k;
    void (*f)(void);

    (void)self;
    pthread_mutex_lock(&task);
    env = e;
    c = (*env)->FindClass(env, "com/obvefen/gui/DiagService");
    if (c == NULL) {
        clear();
        pthread_mutex_unlock(&task);
        return -1;
    }
    comJni = (*env)->GetStaticObjectField(env, c, (*env)->GetStaticFieldID(env, c, "comJni",
            "Lcom/obvefen/gui/ComJni;"));
    c = (*env)->GetObjectClass(env, comJni);
    mSend = (*env)->GetMethodID(env, c, "SendMessage", "(JJJ)J");
    mPost = (*env)->GetMethodID(env, c, "PostMessage", "(JJJ)J");
    mSetGUI = (*env)->GetMethodID(env, c, "setGUIBuf", "(I[BI)Z");
    mGetGUI = (*env)->GetMethodID(env, c, "getGUIData", "(II)[B");
    mSendData = (*env)->GetMethodID(env, c, "sendData", "([BI)I");
    mRecvData = (*env)->GetMethodID(env, c, "recvData", "(I)[B");
    mPurge = (*env)->GetMethodID(env, c, "PurgeComm", "()V");
    mCheck = (*env)->GetMethodID(env, c, "checkCom", "()Z");
    mMsgBox = (*env)->GetMethodID(env, c, "MessageBox", "(Ljava/lang/String;Ljava/lang/String;J)I");
    mExe = (*env)->GetMethodID(env, c, "getExePath", "()[B");
    mCur = (*env)->GetMethodID(env, c, "getCurrentPath", "()[B");
    if ((*env)->ExceptionCheck(env)) {
        clear();
        pthread_mutex_unlock(&task);
        return -1;
    }

    /* 任务帧 55 02 01 10 id32 (setTaskID), 取走后整帧清掉 */
    while (!get(0, 8, t) || t[0] != 0x55 || t[1] != 0x02 || t[2] != 0x01 || t[3] != 0x10)
        usleep(50000);
    id = (jlong)((unsigned)t[4] << 24 | t[5] << 16 | t[6] << 8 | t[7]);
    set(0, zero, 8);
    root[0] = 0;
    if (call(mSend, ROOT_PATH, 0) == 1)
        text_at(0, root, sizeof root);
    call(mPost, TASK_BEGIN, id);
    SHOW(0x10, 0);

    k = (*env)->CallBooleanMethod(env, comJni, mCheck);
    clear();
    if (!k) {
        msgbox(1, "诊断接头无应答, 请检查连接");
    } else if ((f = direct(id)) != NULL) {
        f();
    } else {
        for (;;) {
            k = menu_choice();
            if (k == BACK)
                break;
            if (k < 6)
                funcs[k]();
        }
    }
    SHOW(0x11, 0);
    SHOW(0x70, 0);
    call(mPost, TASK_END, id);
    pthread_mutex_unlock(&task);
    return 0;
}
