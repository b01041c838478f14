/*
 * Stand-in for TDLib's libtdjson: the five td_json_client_* functions, in front of a small fake
 * Telegram read from <data dir>/telegram.json (accounts, chats, messages) and the files beside it.
 * The data dir is $TDJSON_STUB_DATA, else the STUB_DATA_DIR the build compiles in (stubs/telegram).
 * A client is two thread-safe queues (requests in, updates and answers out) and one worker thread
 * that answers each request from that data: sign-in by phone number, code and password (a QR
 * login link is issued, but no other device confirms it), a session kept in the database
 * directory, the chat list, chat history and searches, and downloads that copy a file into the
 * files directory in parts with updateFile progress. A file may declare a larger size than the
 * file on disk holds: the rest of it is zeros. Messages arrive: when telegram.json changes, each
 * message a chat does not hold yet joins it and is announced with updateNewMessage.
 */
#define _GNU_SOURCE
#include <ctype.h>
#include <errno.h>
#include <fcntl.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

#ifndef STUB_DATA_DIR
#define STUB_DATA_DIR "stubs/telegram"
#endif
#define TICK_MS 20

/* ---------- JSON values ---------- */

enum { JNULL, JBOOL, JNUM, JSTR, JARR, JOBJ };
typedef struct J { int t; int len; char *s; struct J **v; char **k; } J; /* JNUM keeps its text in s */

static J *jnew(int t) { J *j = calloc(1, sizeof(J)); j->t = t; return j; }

static void jfree(J *j) {
  if (!j) return;
  for (int i = 0; i < j->len; i++) { jfree(j->v[i]); if (j->k) free(j->k[i]); }
  free(j->v); free(j->k); free(j->s); free(j);
}

static J *jadd(J *j, const char *key, J *v) {
  j->v = realloc(j->v, (j->len + 1) * sizeof(J *));
  if (j->t == JOBJ) { j->k = realloc(j->k, (j->len + 1) * sizeof(char *)); j->k[j->len] = strdup(key); }
  j->v[j->len++] = v;
  return j;
}

static J *S(const char *s) { J *j = jnew(JSTR); j->s = strdup(s ? s : ""); return j; }
static J *I(long long n) { J *j = jnew(JNUM); if (asprintf(&j->s, "%lld", n) < 0) j->s = NULL; return j; }
static J *B(int b) { J *j = jnew(JBOOL); j->s = strdup(b ? "true" : "false"); return j; }
static J *N(void) { return jnew(JNULL); }

/* obj("typeName", "key", value, ..., NULL): an object with its "@type" first */
static J *obj(const char *type, ...) {
  J *o = jnew(JOBJ);
  jadd(o, "@type", S(type));
  va_list a; va_start(a, type);
  for (const char *k; (k = va_arg(a, const char *)) != NULL;) jadd(o, k, va_arg(a, J *));
  va_end(a);
  return o;
}

static J *jget(J *o, const char *k) {
  if (!o || o->t != JOBJ) return NULL;
  for (int i = 0; i < o->len; i++) if (!strcmp(o->k[i], k)) return o->v[i];
  return NULL;
}
static const char *jstr(J *o, const char *k) { J *v = jget(o, k); return v && v->t == JSTR ? v->s : ""; }
static long long jint(J *o, const char *k) { /* TDLib takes int64 values as numbers or strings */
  J *v = jget(o, k);
  return v && (v->t == JNUM || v->t == JSTR) ? strtoll(v->s, NULL, 10) : 0;
}
static int jbool(J *o, const char *k) { J *v = jget(o, k); return v && v->t == JBOOL && v->s[0] == 't'; }

/* ---------- text buffer and writer ---------- */

typedef struct { char *p; size_t n, cap; } sb;
static void sbn(sb *b, const char *s, size_t n) {
  if (b->n + n + 1 > b->cap) { b->cap = (b->n + n + 1) * 2; b->p = realloc(b->p, b->cap); }
  memcpy(b->p + b->n, s, n); b->n += n; b->p[b->n] = 0;
}
static void sbs(sb *b, const char *s) { sbn(b, s, strlen(s)); }

static void jwrite(sb *b, J *j) {
  if (j->t == JNULL) { sbs(b, "null"); return; }
  if (j->t == JBOOL || j->t == JNUM) { sbs(b, j->s); return; }
  if (j->t == JSTR) {
    sbs(b, "\"");
    for (const unsigned char *p = (const unsigned char *)j->s; *p; p++) {
      char e[8];
      if (*p == '"' || *p == '\\') { e[0] = '\\'; e[1] = *p; sbn(b, e, 2); }
      else if (*p < 0x20) { snprintf(e, sizeof e, "\\u%04x", *p); sbs(b, e); }
      else sbn(b, (const char *)p, 1);
    }
    sbs(b, "\"");
    return;
  }
  sbs(b, j->t == JARR ? "[" : "{");
  for (int i = 0; i < j->len; i++) {
    if (i) sbs(b, ",");
    if (j->t == JOBJ) { J key = { .t = JSTR, .s = j->k[i] }; jwrite(b, &key); sbs(b, ":"); }
    jwrite(b, j->v[i]);
  }
  sbs(b, j->t == JARR ? "]" : "}");
}

/* ---------- parser ---------- */

static const char *ws(const char *p) { while (*p == ' ' || *p == '\t' || *p == '\n' || *p == '\r') p++; return p; }

static void utf8(sb *b, unsigned cp) {
  char u[4]; int n;
  if (cp < 0x80) { u[0] = cp; n = 1; }
  else if (cp < 0x800) { u[0] = 0xC0 | cp >> 6; u[1] = 0x80 | (cp & 63); n = 2; }
  else if (cp < 0x10000) { u[0] = 0xE0 | cp >> 12; u[1] = 0x80 | (cp >> 6 & 63); u[2] = 0x80 | (cp & 63); n = 3; }
  else { u[0] = 0xF0 | cp >> 18; u[1] = 0x80 | (cp >> 12 & 63); u[2] = 0x80 | (cp >> 6 & 63); u[3] = 0x80 | (cp & 63); n = 4; }
  sbn(b, u, n);
}

static char *pstr(const char **pp) {
  const char *p = *pp + 1;
  sb b = { 0 };
  sbs(&b, "");
  while (*p && *p != '"') {
    if (*p != '\\') { sbn(&b, p++, 1); continue; }
    char c = *++p;
    if (c == 'u') {
      unsigned cp = 0;
      if (sscanf(p + 1, "%4x", &cp) != 1) break;
      p += 4;
      if (cp >= 0xD800 && cp < 0xDC00 && p[1] == '\\' && p[2] == 'u') {
        unsigned lo = 0;
        if (sscanf(p + 3, "%4x", &lo) == 1) { cp = 0x10000 + ((cp - 0xD800) << 10) + (lo - 0xDC00); p += 6; }
      }
      utf8(&b, cp);
    } else {
      char e = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
      if (!c) break;
      sbn(&b, &e, 1);
    }
    p++;
  }
  if (*p != '"') { free(b.p); return NULL; }
  *pp = p + 1;
  return b.p;
}

static J *pval(const char **pp) {
  const char *p = ws(*pp);
  J *j = NULL;
  if (*p == '{' || *p == '[') {
    int isobj = *p == '{';
    char close = isobj ? '}' : ']';
    j = jnew(isobj ? JOBJ : JARR);
    p = ws(p + 1);
    if (*p == close) p++;
    else for (;;) {
      char *key = NULL;
      if (isobj) {
        if (*p != '"' || !(key = pstr(&p))) goto fail;
        p = ws(p);
        if (*p++ != ':') { free(key); goto fail; }
      }
      J *v = pval(&p);
      if (!v) { free(key); goto fail; }
      jadd(j, key, v);
      free(key);
      p = ws(p);
      if (*p == ',') { p = ws(p + 1); continue; }
      if (*p++ == close) break;
      goto fail;
    }
  } else if (*p == '"') {
    j = jnew(JSTR);
    if (!(j->s = pstr(&p))) goto fail;
  } else if (!strncmp(p, "true", 4) || !strncmp(p, "false", 5)) {
    j = B(*p == 't'); p += *p == 't' ? 4 : 5;
  } else if (!strncmp(p, "null", 4)) {
    j = N(); p += 4;
  } else if (*p == '-' || isdigit((unsigned char)*p)) {
    const char *e = p + 1;
    while (isdigit((unsigned char)*e) || (*e && strchr(".eE+-", *e))) e++;
    j = jnew(JNUM); j->s = strndup(p, e - p); p = e;
  } else return NULL;
  *pp = p;
  return j;
fail:
  jfree(j);
  return NULL;
}

static J *jparse(const char *s) {
  J *j = pval(&s);
  if (j && *ws(s)) { jfree(j); j = NULL; }
  return j;
}

/* ---------- the fake Telegram ---------- */

typedef struct { long long lo, hi; } range;
typedef struct {
  int id, kind;              /* kind 0 video, 1 document */
  char *src, *name;          /* backing file (absolute) and file name */
  long long size, srcsize;   /* size Telegram reports; bytes the backing file holds */
  char local[2048];
  int exists, active, nr, nwait;
  range r[64];
  long long off, lim;
  time_t atime;
  char **wait;               /* @extra of synchronous downloadFile requests */
} tfile;
typedef struct chat chat;
typedef struct { long long id; int date; chat *chat; J *d; tfile *file; } msg;
struct chat { long long id; J *d; const char *type; msg *m; int nm; int sent; };

enum { WAIT_PARAMS, WAIT_PHONE, WAIT_CODE, WAIT_PASSWORD, WAIT_OTHER, READY, LOGGING_OUT, CLOSING, CLOSED };

typedef struct node { char *s; struct node *next; } node;
typedef struct {
  pthread_mutex_t mu;
  pthread_cond_t cv_in, cv_out;
  node *in_h, *in_t, *out_h, *out_t;
  char *last;
  pthread_t th;
  int stop;
  J *data, *acct;
  chat *chats; int nchats;
  tfile *files; int nfiles, fcap;
  struct timespec mtime;     /* of telegram.json when last read */
  int state, qr_count;
  long long next_tick;
  char dir[1024], db[1024], fdir[1024], phone[64], qr[128];
} client;

static long long now_ms(void) {
  struct timespec t; clock_gettime(CLOCK_MONOTONIC, &t);
  return t.tv_sec * 1000LL + t.tv_nsec / 1000000;
}

static void push(client *c, node **h, node **t, char *s, pthread_cond_t *cv) {
  node *n = calloc(1, sizeof(node)); n->s = s;
  pthread_mutex_lock(&c->mu);
  if (*t) (*t)->next = n; else *h = n;
  *t = n;
  pthread_cond_signal(cv);
  pthread_mutex_unlock(&c->mu);
}

static char *pop(node **h, node **t) { /* caller holds the lock */
  node *n = *h;
  if (!n) return NULL;
  *h = n->next;
  if (!*h) *t = NULL;
  char *s = n->s; free(n);
  return s;
}

static char *rawjson(J *j) { if (!j) return NULL; sb b = { 0 }; jwrite(&b, j); return b.p; }

/* queue o (freed) as an update, or as the answer to the request whose @extra text is extra */
static void out(client *c, J *o, const char *extra) {
  sb b = { 0 };
  jwrite(&b, o); jfree(o);
  if (extra) {
    sb e = { 0 };
    sbs(&e, "{\"@extra\":"); sbs(&e, extra); sbs(&e, ","); sbs(&e, b.p + 1);
    free(b.p); b = e;
  }
  push(c, &c->out_h, &c->out_t, b.p, &c->cv_out);
}
static void err(client *c, const char *extra, int code, const char *message) {
  out(c, obj("error", "code", I(code), "message", S(message), NULL), extra);
}

static int digits_equal(const char *a, const char *b) {
  for (;; a++, b++) {
    while (*a && !isdigit((unsigned char)*a)) a++;
    while (*b && !isdigit((unsigned char)*b)) b++;
    if (*a != *b) return 0;
    if (!*a) return 1;
  }
}

static void mkdirs(const char *path) {
  char p[1024];
  snprintf(p, sizeof p, "%s", path);
  for (char *s = p + 1; *s; s++) if (*s == '/') { *s = 0; mkdir(p, 0700); *s = '/'; }
  mkdir(p, 0700);
}

/* ---------- files ---------- */

static long long prefix(tfile *f, long long off) {
  for (int i = 0; i < f->nr; i++) if (f->r[i].lo <= off && off < f->r[i].hi) return f->r[i].hi - off;
  return 0;
}
static long long downloaded(tfile *f) { long long n = 0; for (int i = 0; i < f->nr; i++) n += f->r[i].hi - f->r[i].lo; return n; }
static int complete(tfile *f) { return f->size == 0 ? f->exists : prefix(f, 0) >= f->size; }

static void add_range(tfile *f, long long lo, long long hi) {
  range m = { lo, hi };
  int n = 0;
  range keep[64];
  for (int i = 0; i < f->nr; i++) {
    if (f->r[i].hi < m.lo || f->r[i].lo > m.hi) { if (n < 63) keep[n++] = f->r[i]; continue; }
    if (f->r[i].lo < m.lo) m.lo = f->r[i].lo;
    if (f->r[i].hi > m.hi) m.hi = f->r[i].hi;
  }
  int at = 0;
  while (at < n && keep[at].lo < m.lo) at++;
  memmove(keep + at + 1, keep + at, (n - at) * sizeof(range));
  keep[at] = m;
  memcpy(f->r, keep, (n + 1) * sizeof(range));
  f->nr = n + 1;
}

static J *file_json(tfile *f) {
  J *local = obj("localFile", "path", S(f->exists ? f->local : ""), "can_be_downloaded", B(1),
                 "can_be_deleted", B(f->exists), "is_downloading_active", B(f->active),
                 "is_downloading_completed", B(complete(f)), "download_offset", I(f->off),
                 "downloaded_prefix_size", I(prefix(f, f->off)), "downloaded_size", I(downloaded(f)), NULL);
  char rid[64], uid[64];
  unsigned long h = 5381;
  for (const char *p = f->name; *p; p++) h = h * 33 + (unsigned char)*p;
  snprintf(rid, sizeof rid, "BAACAgEAAx0%08d%016llx", f->id, (unsigned long long)f->size);
  snprintf(uid, sizeof uid, "AgAD%08lx%llx", h & 0xffffffffUL, (unsigned long long)f->size);
  J *remote = obj("remoteFile", "id", S(rid), "unique_id", S(uid), "is_uploading_active", B(0),
                  "is_uploading_completed", B(1), "uploaded_size", I(f->size), NULL);
  return obj("file", "id", I(f->id), "size", I(f->size), "expected_size", I(f->size), "local", local, "remote", remote, NULL);
}

static void file_update(client *c, tfile *f) { out(c, obj("updateFile", "file", file_json(f), NULL), NULL); }

/* answers every synchronous downloadFile of f: with the file, or with an error */
static void answer_waiters(client *c, tfile *f, const char *error) {
  for (int i = 0; i < f->nwait; i++) {
    if (error) err(c, f->wait[i], 400, error); else out(c, file_json(f), f->wait[i]);
    free(f->wait[i]);
  }
  f->nwait = 0;
}

/* copies bytes [lo, hi) of the file into its local copy: the backing file's bytes, then zeros */
static int write_part(tfile *f, long long lo, long long hi) {
  char dir[2048];
  snprintf(dir, sizeof dir, "%s", f->local);
  *strrchr(dir, '/') = 0;
  mkdirs(dir);
  int fd = open(f->local, O_WRONLY | O_CREAT, 0600);
  if (fd < 0) return 0;
  int ok = 1;
  if (lo < f->srcsize) {
    int in = open(f->src, O_RDONLY);
    char buf[65536];
    for (long long at = lo; ok && at < hi && at < f->srcsize;) {
      long long want = hi - at < (long long)sizeof buf ? hi - at : (long long)sizeof buf;
      ssize_t n = in < 0 ? -1 : pread(in, buf, want, at);
      ok = n > 0 && pwrite(fd, buf, n, at) == n;
      at += n;
    }
    if (in >= 0) close(in);
  }
  struct stat st;
  if (ok && fstat(fd, &st) == 0 && st.st_size < hi) ok = ftruncate(fd, hi) == 0; /* the zero tail */
  close(fd);
  f->exists = 1;
  return ok;
}

static void step_downloads(client *c) {
  for (int i = 0; i < c->nfiles; i++) {
    tfile *f = &c->files[i];
    if (!f->active) continue;
    long long end = f->lim > 0 && f->off + f->lim < f->size ? f->off + f->lim : f->size;
    long long pos = f->off + prefix(f, f->off);
    if (pos < end) {
      long long part = f->size / 64 > 262144 ? f->size / 64 : 262144; /* a large file takes about 64 ticks */
      long long to = pos + part < end ? pos + part : end;
      if (!write_part(f, pos, to)) {
        f->active = 0;
        file_update(c, f);
        answer_waiters(c, f, "Failed to write the file");
        continue;
      }
      add_range(f, pos, to);
      f->atime = time(NULL);
      pos = to;
    }
    if (pos >= end) f->active = 0;
    file_update(c, f);
    if (!f->active) answer_waiters(c, f, NULL);
  }
}

/* ---------- chats and messages ---------- */

static J *message_json(msg *m) {
  J *d = m->d, *v = jget(d, "video"), *doc = jget(d, "document"), *content;
  J *caption = obj("formattedText", "text", S(jstr(d, "caption")), "entities", jnew(JARR), NULL);
  if (v)
    content = obj("messageVideo", "video", obj("video", "duration", I(jint(v, "duration")), "width", I(jint(v, "width")),
                  "height", I(jint(v, "height")), "file_name", S(m->file->name), "mime_type", S(jstr(v, "mime_type")),
                  "supports_streaming", B(1), "video", file_json(m->file), NULL), "caption", caption, NULL);
  else if (doc)
    content = obj("messageDocument", "document", obj("document", "file_name", S(m->file->name),
                  "mime_type", S(jstr(doc, "mime_type")), "document", file_json(m->file), NULL), "caption", caption, NULL);
  else {
    jfree(caption);
    content = obj("messageText", "text", obj("formattedText", "text", S(jstr(d, "text")), "entities", jnew(JARR), NULL), NULL);
  }
  J *sender = !strcmp(m->chat->type, "channel") ? obj("messageSenderChat", "chat_id", I(m->chat->id), NULL)
            : obj("messageSenderUser", "user_id", I(jint(d, "from") ? jint(d, "from") : jint(m->chat->d, "user_id")), NULL);
  return obj("message", "id", I(m->id), "chat_id", I(m->chat->id), "date", I(m->date), "is_outgoing", B(0),
             "sender_id", sender, "content", content, NULL);
}

static J *chat_json(client *c, chat *ch) {
  const char *t = ch->type;
  J *type;
  if (!strcmp(t, "channel") || !strcmp(t, "supergroup"))
    type = obj("chatTypeSupergroup", "supergroup_id", I(-ch->id - 1000000000000LL), "is_channel", B(t[0] == 'c'), NULL);
  else if (!strcmp(t, "group")) type = obj("chatTypeBasicGroup", "basic_group_id", I(-ch->id), NULL);
  else if (!strcmp(t, "secret"))
    type = obj("chatTypeSecret", "secret_chat_id", I(ch->id + 2000000000000LL), "user_id", I(jint(ch->d, "user_id")), NULL);
  else type = obj("chatTypePrivate", "user_id", I(ch->id), NULL);
  char order[32];
  snprintf(order, sizeof order, "%lld", ((long long)(ch->nm ? ch->m[0].date : 0) << 16 | (c->nchats - (ch - c->chats)))
           + (jbool(ch->d, "is_pinned") ? 1LL << 60 : 0));
  J *positions = jnew(JARR);
  jadd(positions, NULL, obj("chatPosition", "list", obj("chatListMain", NULL), "order", S(order),
                            "is_pinned", B(jbool(ch->d, "is_pinned")), NULL));
  return obj("chat", "id", I(ch->id), "type", type, "title", S(jstr(ch->d, "title")),
             "unread_count", I(jint(ch->d, "unread_count")), "positions", positions,
             "last_message", ch->nm ? message_json(&ch->m[0]) : N(), NULL);
}

static chat *find_chat(client *c, long long id) {
  for (int i = 0; i < c->nchats; i++) if (c->chats[i].id == id) return &c->chats[i];
  return NULL;
}
static tfile *find_file(client *c, long long id) { return id > 0 && id <= c->nfiles ? &c->files[id - 1] : NULL; }

static int by_id_desc(const void *a, const void *b) {
  long long x = ((const msg *)a)->id, y = ((const msg *)b)->id;
  return x < y ? 1 : x > y ? -1 : 0;
}
static int by_date_desc(const void *a, const void *b) {
  const msg *x = *(msg *const *)a, *y = *(msg *const *)b;
  if (x->date != y->date) return x->date < y->date ? 1 : -1;
  return x->id < y->id ? 1 : x->id > y->id ? -1 : 0;
}

/* as Telegram's search: every word of the query (split at spaces) is in hay, whatever separates them there */
static int contains(const char *hay, const char *needle) {
  char word[256];
  while (*needle) {
    while (*needle == ' ') needle++;
    size_t n = strcspn(needle, " ");
    if (!n) break;
    if (n >= sizeof word) n = sizeof word - 1;
    memcpy(word, needle, n); word[n] = 0; needle += n;
    if (!strcasestr(hay, word)) return 0;
  }
  return 1;
}

/* does m pass a searchMessagesFilter* and the query (matched in caption, text and file name)? */
static int matches(msg *m, J *req) {
  const char *filter = jstr(jget(req, "filter"), "@type"), *q = jstr(req, "query");
  if (!strcmp(filter, "searchMessagesFilterVideo") && !jget(m->d, "video")) return 0;
  if (!strcmp(filter, "searchMessagesFilterDocument") && !jget(m->d, "document")) return 0;
  if (jint(req, "min_date") && m->date < jint(req, "min_date")) return 0;
  if (jint(req, "max_date") && m->date > jint(req, "max_date")) return 0;
  return contains(jstr(m->d, "caption"), q) || contains(jstr(m->d, "text"), q) || (m->file && contains(m->file->name, q));
}

/* the getChatHistory window: newest first, from_message_id exclusive, a negative offset adds newer ones */
static J *window(msg **list, int n, J *req, long long *next) {
  long long from = jint(req, "from_message_id"), off = jint(req, "offset"), limit = jint(req, "limit");
  int p = 0;
  if (from) while (p < n && list[p]->id >= from) p++;
  long long start = p + off < 0 ? 0 : p + off;
  J *a = jnew(JARR);
  *next = 0;
  for (long long i = start; i < n && i < start + limit; i++) { jadd(a, NULL, message_json(list[i])); *next = list[i]->id; }
  return a;
}

static J *read_data(client *c) {
  char path[1200];
  snprintf(path, sizeof path, "%s/telegram.json", c->dir);
  struct stat st;
  if (stat(path, &st) == 0) c->mtime = st.st_mtim;
  FILE *fp = fopen(path, "rb");
  sb text = { 0 };
  char buf[8192];
  for (size_t n; fp && (n = fread(buf, 1, sizeof buf, fp)) > 0;) sbn(&text, buf, n);
  if (fp) fclose(fp);
  J *data = text.p ? jparse(text.p) : NULL;
  free(text.p);
  if (!data) fprintf(stderr, "tdjson stand-in: cannot read %s\n", path);
  return data;
}

/* the file of a message's video or document; a forwarded copy is the same file */
/* the local copy of file i in the files directory; a file downloaded before is found on disk */
static void locate(client *c, int i) {
  tfile *f = &c->files[i];
  char name[600];
  snprintf(name, sizeof name, "%s", f->name[0] ? f->name : "file");
  for (int k = 0; k < i; k++) if (!strcmp(c->files[k].name, f->name)) { snprintf(name, sizeof name, "%d_%s", f->id, f->name); break; }
  snprintf(f->local, sizeof f->local, "%s/%s/%s", c->fdir, f->kind ? "documents" : "videos", name);
  struct stat st;
  if (stat(f->local, &st) == 0) {
    f->exists = 1; f->nr = 0;
    if (st.st_size) add_range(f, 0, st.st_size < f->size ? st.st_size : f->size);
  }
}

static void attach_file(client *c, msg *m) {
  J *media = jget(m->d, "video") ? jget(m->d, "video") : jget(m->d, "document");
  if (!media) return;
  char src[1200];
  snprintf(src, sizeof src, "%s/%s", c->dir, jstr(media, "file"));
  struct stat st;
  long long srcsize = stat(src, &st) == 0 ? st.st_size : 0;
  long long size = jint(media, "size") ? jint(media, "size") : srcsize;
  for (int f = 0; f < c->nfiles && !m->file; f++)
    if (!strcmp(c->files[f].src, src) && c->files[f].size == size && !strcmp(c->files[f].name, jstr(media, "file_name")))
      m->file = &c->files[f];
  if (m->file) return;
  if (c->nfiles == c->fcap) { /* the array moves: the messages' file pointers follow it */
    size_t base = (size_t)c->files;
    c->fcap = 2 * c->fcap + 1;
    c->files = realloc(c->files, c->fcap * sizeof(tfile));
    for (int i = 0; i < c->nchats; i++)
      for (int k = 0; k < c->chats[i].nm; k++)
        if (c->chats[i].m[k].file) c->chats[i].m[k].file = c->files + ((size_t)c->chats[i].m[k].file - base) / sizeof(tfile);
  }
  tfile *f = m->file = &c->files[c->nfiles];
  memset(f, 0, sizeof *f);
  f->id = ++c->nfiles;
  f->kind = jget(m->d, "video") ? 0 : 1;
  f->src = strdup(src); f->name = strdup(jstr(media, "file_name"));
  f->size = size; f->srcsize = srcsize < size ? srcsize : size;
  if (c->fdir[0]) locate(c, f->id - 1); /* a message that arrives in a session */
}

static void load_data(client *c) {
  const char *dir = getenv("TDJSON_STUB_DATA");
  snprintf(c->dir, sizeof c->dir, "%s", dir && *dir ? dir : STUB_DATA_DIR);
  c->data = read_data(c);
  if (!c->data) c->data = jnew(JOBJ);
  J *chats = jget(c->data, "chats");
  int nmsg = 0;
  c->nchats = chats ? chats->len : 0;
  c->chats = calloc(c->nchats + 1, sizeof(chat));
  for (int i = 0; i < c->nchats; i++) nmsg += jget(chats->v[i], "messages") ? jget(chats->v[i], "messages")->len : 0;
  c->fcap = nmsg + 1;
  c->files = calloc(c->fcap, sizeof(tfile));
  for (int i = 0; i < c->nchats; i++) {
    chat *ch = &c->chats[i];
    ch->d = chats->v[i];
    ch->id = jint(ch->d, "id");
    ch->type = jstr(ch->d, "type");
    J *ms = jget(ch->d, "messages");
    ch->nm = ms ? ms->len : 0;
    ch->m = calloc(ch->nm + 1, sizeof(msg));
    for (int k = 0; k < ch->nm; k++) {
      msg *m = &ch->m[k];
      m->d = ms->v[k]; m->id = jint(m->d, "id"); m->date = (int)jint(m->d, "date"); m->chat = ch;
      attach_file(c, m);
    }
    qsort(ch->m, ch->nm, sizeof(msg), by_id_desc);
  }
}

/* messages that arrive: telegram.json read again once it changes; a message a chat does not hold yet
   joins it and is announced with updateNewMessage (its data stays with the new reading) */
static void arrivals(client *c) {
  char path[1200];
  struct stat st;
  snprintf(path, sizeof path, "%s/telegram.json", c->dir);
  if (stat(path, &st) || (st.st_mtim.tv_sec == c->mtime.tv_sec && st.st_mtim.tv_nsec == c->mtime.tv_nsec)) return;
  J *data = read_data(c), *chats = jget(data, "chats");
  for (int i = 0; chats && i < chats->len; i++) {
    chat *ch = find_chat(c, jint(chats->v[i], "id"));
    J *ms = jget(chats->v[i], "messages");
    for (int k = 0; ch && ms && k < ms->len; k++) {
      long long id = jint(ms->v[k], "id");
      int known = 0;
      for (int n = 0; n < ch->nm && !known; n++) known = ch->m[n].id == id;
      if (known) continue;
      ch->m = realloc(ch->m, (ch->nm + 1) * sizeof(msg));
      msg *m = &ch->m[ch->nm++];
      *m = (msg){ .id = id, .date = (int)jint(ms->v[k], "date"), .chat = ch, .d = ms->v[k] };
      attach_file(c, m);
      qsort(ch->m, ch->nm, sizeof(msg), by_id_desc);
      for (int n = 0; n < ch->nm; n++)
        if (ch->m[n].id == id) out(c, obj("updateNewMessage", "message", message_json(&ch->m[n]), NULL), NULL);
    }
  }
}

/* ---------- authorization ---------- */

static void set_state(client *c, int st) {
  J *s = NULL;
  c->state = st;
  switch (st) {
  case WAIT_PARAMS: s = obj("authorizationStateWaitTdlibParameters", NULL); break;
  case WAIT_PHONE: s = obj("authorizationStateWaitPhoneNumber", NULL); break;
  case WAIT_CODE:
    s = obj("authorizationStateWaitCode", "code_info", obj("authenticationCodeInfo", "phone_number", S(c->phone),
            "type", obj("authenticationCodeTypeSms", "length", I(strlen(jstr(c->acct, "code"))), NULL),
            "next_type", N(), "timeout", I(0), NULL), NULL);
    break;
  case WAIT_PASSWORD:
    s = obj("authorizationStateWaitPassword", "password_hint", S(jstr(c->acct, "password_hint")),
            "has_recovery_email_address", B(0), "has_passport_data", B(0), "recovery_email_address_pattern", S(""), NULL);
    break;
  case WAIT_OTHER: s = obj("authorizationStateWaitOtherDeviceConfirmation", "link", S(c->qr), NULL); break;
  case READY: s = obj("authorizationStateReady", NULL); break;
  case LOGGING_OUT: s = obj("authorizationStateLoggingOut", NULL); break;
  case CLOSING: s = obj("authorizationStateClosing", NULL); break;
  default: s = obj("authorizationStateClosed", NULL); break;
  }
  out(c, obj("updateAuthorizationState", "authorization_state", s, NULL), NULL);
}

static void session_path(client *c, char *p, size_t n) { snprintf(p, n, "%s/td.binlog", c->db); }

/* signed in: the session is written to the database directory so the next start skips the login */
static void sign_in(client *c, J *acct) {
  c->acct = acct;
  if (jstr(acct, "password")[0] && c->state != WAIT_PASSWORD) { set_state(c, WAIT_PASSWORD); return; }
  char p[1100];
  session_path(c, p, sizeof p);
  FILE *fp = fopen(p, "w");
  if (fp) { fprintf(fp, "%s\n", jstr(acct, "phone_number")); fclose(fp); }
  set_state(c, READY);
}

static J *find_account(client *c, const char *phone) {
  J *a = jget(c->data, "accounts");
  for (int i = 0; a && i < a->len; i++) if (digits_equal(jstr(a->v[i], "phone_number"), phone)) return a->v[i];
  return NULL;
}

static void set_parameters(client *c, J *req, const char *x) {
  snprintf(c->db, sizeof c->db, "%s", jstr(req, "database_directory")[0] ? jstr(req, "database_directory") : "tdlib");
  snprintf(c->fdir, sizeof c->fdir, "%s", jstr(req, "files_directory")[0] ? jstr(req, "files_directory") : c->db);
  mkdirs(c->db);
  mkdirs(c->fdir);
  for (int i = 0; i < c->nfiles; i++) locate(c, i);
  out(c, obj("ok", NULL), x);
  out(c, obj("updateConnectionState", "state", obj("connectionStateConnecting", NULL), NULL), NULL);
  out(c, obj("updateConnectionState", "state", obj("connectionStateReady", NULL), NULL), NULL);
  char p[1100], phone[64] = "";
  session_path(c, p, sizeof p);
  FILE *fp = fopen(p, "r");
  if (fp) { if (!fgets(phone, sizeof phone, fp)) phone[0] = 0; fclose(fp); }
  J *acct = phone[0] ? find_account(c, phone) : NULL;
  if (acct) { c->acct = acct; set_state(c, READY); } else set_state(c, WAIT_PHONE);
}

static void drop_local_data(client *c) {
  char p[1100];
  session_path(c, p, sizeof p);
  unlink(p);
  for (int i = 0; i < c->nfiles; i++) {
    tfile *f = &c->files[i];
    if (f->exists) unlink(f->local);
    f->exists = f->active = f->nr = 0;
    answer_waiters(c, f, "Request aborted");
  }
}

/* ---------- requests ---------- */

static int is(const char *a, const char *b) { return !strcmp(a, b); }

static void handle(client *c, const char *text) {
  J *req = jparse(text);
  if (!req || req->t != JOBJ) { jfree(req); return; }
  char *x = rawjson(jget(req, "@extra"));
  const char *t = jstr(req, "@type");
  int st = c->state;
  arrivals(c);
  tfile *f = find_file(c, jint(req, "file_id"));
  chat *ch = find_chat(c, jint(req, "chat_id"));

  if (is(t, "setLogVerbosityLevel")) out(c, obj("ok", NULL), x);
  else if (st == CLOSED) err(c, x, 500, "Request aborted");
  else if (is(t, "close")) { set_state(c, CLOSING); out(c, obj("ok", NULL), x); set_state(c, CLOSED); }
  else if (st == WAIT_PARAMS && !is(t, "setTdlibParameters"))
    err(c, x, 400, "Initialization parameters are needed: call setTdlibParameters first");
  else if (is(t, "setTdlibParameters")) {
    if (st != WAIT_PARAMS) err(c, x, 400, "Unexpected setTdlibParameters");
    else set_parameters(c, req, x);
  } else if (is(t, "setAuthenticationPhoneNumber")) {
    J *acct = find_account(c, jstr(req, "phone_number"));
    if (st != WAIT_PHONE && st != WAIT_CODE && st != WAIT_OTHER) err(c, x, 400, "Call to setAuthenticationPhoneNumber unexpected");
    else if (!acct) err(c, x, 400, "PHONE_NUMBER_INVALID");
    else {
      c->acct = acct;
      snprintf(c->phone, sizeof c->phone, "%s", jstr(req, "phone_number"));
      out(c, obj("ok", NULL), x);
      set_state(c, WAIT_CODE);
    }
  } else if (is(t, "resendAuthenticationCode")) {
    if (st != WAIT_CODE) err(c, x, 400, "Call to resendAuthenticationCode unexpected");
    else { out(c, obj("ok", NULL), x); set_state(c, WAIT_CODE); }
  } else if (is(t, "checkAuthenticationCode")) {
    if (st != WAIT_CODE) err(c, x, 400, "Call to checkAuthenticationCode unexpected");
    else if (!is(jstr(req, "code"), jstr(c->acct, "code"))) err(c, x, 400, "PHONE_CODE_INVALID");
    else { out(c, obj("ok", NULL), x); sign_in(c, c->acct); }
  } else if (is(t, "checkAuthenticationPassword")) {
    if (st != WAIT_PASSWORD) err(c, x, 400, "Call to checkAuthenticationPassword unexpected");
    else if (!is(jstr(req, "password"), jstr(c->acct, "password"))) err(c, x, 400, "PASSWORD_HASH_INVALID");
    else { out(c, obj("ok", NULL), x); sign_in(c, c->acct); }
  } else if (is(t, "requestQrCodeAuthentication")) {
    if (st != WAIT_PHONE && st != WAIT_CODE && st != WAIT_OTHER) err(c, x, 400, "Call to requestQrCodeAuthentication unexpected");
    else {
      snprintf(c->qr, sizeof c->qr, "tg://login?token=c3R1Yi1sb2dpbi0%04d%08llx", ++c->qr_count, (unsigned long long)now_ms());
      out(c, obj("ok", NULL), x);
      set_state(c, WAIT_OTHER);
    }
  } else if (is(t, "logOut")) {
    out(c, obj("ok", NULL), x);
    set_state(c, LOGGING_OUT);
    drop_local_data(c);
    set_state(c, CLOSING);
    set_state(c, CLOSED);
  } else if (is(t, "getPhoneNumberInfo")) {
    J *cs = jget(c->data, "countries"), *best = NULL;
    char digits[64] = "";
    for (const char *p = jstr(req, "phone_number_prefix"); *p && strlen(digits) < 60; p++)
      if (isdigit((unsigned char)*p)) strncat(digits, p, 1);
    for (int i = 0; cs && i < cs->len; i++) {
      const char *code = jstr(cs->v[i], "calling_code");
      if (*code && !strncmp(digits, code, strlen(code)) && (!best || strlen(code) > strlen(jstr(best, "calling_code")))) best = cs->v[i];
    }
    J *codes = jnew(JARR);
    if (best) jadd(codes, NULL, S(jstr(best, "calling_code")));
    J *country = best ? obj("countryInfo", "country_code", S(jstr(best, "country_code")), "name", S(jstr(best, "name")),
                            "english_name", S(jstr(best, "name")), "is_hidden", B(0), "calling_codes", codes, NULL) : (jfree(codes), N());
    out(c, obj("phoneNumberInfo", "country", country, "country_calling_code", S(best ? jstr(best, "calling_code") : ""),
               "formatted_phone_number", S(digits + (best ? strlen(jstr(best, "calling_code")) : 0)), "is_anonymous", B(0), NULL), x);
  } else if (st != READY) err(c, x, 401, "Unauthorized");
  else if (is(t, "getMe")) {
    J *u = jget(c->acct, "user");
    out(c, obj("user", "id", I(jint(u, "id")), "first_name", S(jstr(u, "first_name")), "last_name", S(jstr(u, "last_name")),
               "usernames", obj("usernames", "active_usernames", jnew(JARR), "disabled_usernames", jnew(JARR),
                                "editable_username", S(jstr(u, "username")), NULL),
               "phone_number", S(jstr(c->acct, "phone_number")), "is_contact", B(0), "type", obj("userTypeRegular", NULL), NULL), x);
  } else if (is(t, "setAutoDownloadSettings")) out(c, obj("ok", NULL), x);
  else if (is(t, "loadChats")) {
    int limit = (int)jint(req, "limit"), sent = 0;
    if (!is(jstr(jget(req, "chat_list"), "@type"), "chatListMain") && jget(req, "chat_list")) err(c, x, 404, "Not Found");
    else if (limit <= 0) err(c, x, 400, "Parameter limit must be positive");
    else {
      for (int i = 0; i < c->nchats && sent < limit; i++)
        if (!c->chats[i].sent) { c->chats[i].sent = 1; sent++; out(c, obj("updateNewChat", "chat", chat_json(c, &c->chats[i]), NULL), NULL); }
      if (sent) out(c, obj("ok", NULL), x); else err(c, x, 404, "Not Found");
    }
  } else if (is(t, "getChat") || is(t, "openChat") || is(t, "closeChat") || is(t, "getChatHistory") || is(t, "searchChatMessages") || is(t, "getMessage")) {
    if (!ch) err(c, x, 400, "Chat not found");
    else if (is(t, "getChat")) out(c, chat_json(c, ch), x);
    else if (is(t, "openChat") || is(t, "closeChat")) out(c, obj("ok", NULL), x);
    else if (is(t, "getMessage")) {
      msg *m = NULL;
      for (int i = 0; i < ch->nm && !m; i++) if (ch->m[i].id == jint(req, "message_id")) m = &ch->m[i];
      if (m) out(c, message_json(m), x); else err(c, x, 404, "Not Found");
    } else if (jint(req, "limit") <= 0 || jint(req, "limit") > 100) err(c, x, 400, "Parameter limit must be positive and not greater than 100");
    else {
      msg **list = calloc(ch->nm + 1, sizeof(msg *));
      int n = 0;
      long long next;
      int search = is(t, "searchChatMessages");
      for (int i = 0; i < ch->nm; i++) if (!search || matches(&ch->m[i], req)) list[n++] = &ch->m[i];
      J *ms = window(list, n, req, &next);
      if (search) out(c, obj("foundChatMessages", "total_count", I(n), "messages", ms, "next_from_message_id", I(ms->len ? next : 0), NULL), x);
      else out(c, obj("messages", "total_count", I(ms->len), "messages", ms, NULL), x);
      free(list);
    }
  } else if (is(t, "searchMessages")) {
    int total = 0, n = 0, start = atoi(jstr(req, "offset")), limit = (int)jint(req, "limit");
    for (int i = 0; i < c->nchats; i++) total += c->chats[i].nm;
    msg **list = calloc(total + 1, sizeof(msg *));
    for (int i = 0; i < c->nchats; i++)
      for (int k = 0; k < c->chats[i].nm; k++) if (matches(&c->chats[i].m[k], req)) list[n++] = &c->chats[i].m[k];
    qsort(list, n, sizeof(msg *), by_date_desc);
    J *ms = jnew(JARR);
    for (int i = start < 0 ? 0 : start; i < n && ms->len < limit; i++) jadd(ms, NULL, message_json(list[i]));
    char next[32] = "";
    if (start + ms->len < n && ms->len) snprintf(next, sizeof next, "%d", start + ms->len);
    out(c, obj("foundMessages", "total_count", I(n), "messages", ms, "next_offset", S(next), NULL), x);
    free(list);
  } else if (is(t, "getSupergroup") || is(t, "getSupergroupFullInfo")) {
    chat *sg = find_chat(c, -1000000000000LL - jint(req, "supergroup_id"));
    if (!sg || (!is(sg->type, "channel") && !is(sg->type, "supergroup"))) err(c, x, 400, "Supergroup not found");
    else if (is(t, "getSupergroup")) {
      J *active = jnew(JARR);
      if (jstr(sg->d, "username")[0]) jadd(active, NULL, S(jstr(sg->d, "username")));
      out(c, obj("supergroup", "id", I(jint(req, "supergroup_id")), "usernames", obj("usernames", "active_usernames", active,
                 "disabled_usernames", jnew(JARR), "editable_username", S(jstr(sg->d, "username")), NULL),
                 "member_count", I(jint(sg->d, "member_count")), "is_channel", B(is(sg->type, "channel")), NULL), x);
    } else
      out(c, obj("supergroupFullInfo", "description", S(jstr(sg->d, "description")), "member_count", I(jint(sg->d, "member_count")),
                 "invite_link", jstr(sg->d, "invite_link")[0] ? obj("chatInviteLink", "invite_link", S(jstr(sg->d, "invite_link")), NULL) : N(), NULL), x);
  } else if (is(t, "optimizeStorage")) {
    long long freed = 0, count = 0, ttl = jint(req, "ttl"), immunity = jint(req, "immunity_delay");
    J *types = jget(req, "file_types");
    time_t now = time(NULL);
    for (int i = 0; i < c->nfiles; i++) {
      tfile *g = &c->files[i];
      int listed = !types || !types->len;
      for (int k = 0; types && k < types->len; k++)
        listed |= is(jstr(types->v[k], "@type"), g->kind ? "fileTypeDocument" : "fileTypeVideo");
      if (!g->exists || g->active || !listed || now - g->atime < (ttl > immunity ? ttl : immunity)) continue;
      freed += downloaded(g); count++;
      unlink(g->local);
      g->exists = g->nr = 0;
      file_update(c, g);
    }
    out(c, obj("storageStatistics", "size", I(freed), "count", I(count), "by_chat", jnew(JARR), NULL), x);
  } else if (!f && (is(t, "getFile") || is(t, "downloadFile") || is(t, "cancelDownloadFile") || is(t, "deleteFile") || is(t, "getFileDownloadedPrefixSize")))
    err(c, x, 400, "Invalid file identifier");
  else if (is(t, "getFile")) out(c, file_json(f), x);
  else if (is(t, "getFileDownloadedPrefixSize")) {
    if (jint(req, "offset") < 0) err(c, x, 400, "Parameter offset must be non-negative");
    else out(c, obj("fileDownloadedPrefixSize", "size", I(prefix(f, jint(req, "offset"))), NULL), x);
  } else if (is(t, "downloadFile")) {
    long long p = jint(req, "priority");
    if (p <= 0 || p > 32) err(c, x, 400, "Download priority must be between 1 and 32");
    else if (jint(req, "offset") < 0 || jint(req, "limit") < 0) err(c, x, 400, "Parameters offset and limit must be non-negative");
    else {
      f->off = jint(req, "offset"); f->lim = jint(req, "limit");
      long long end = f->lim > 0 && f->off + f->lim < f->size ? f->off + f->lim : f->size;
      f->active = f->off + prefix(f, f->off) < end;
      f->atime = time(NULL);
      if (f->active && jbool(req, "synchronous") && x) {
        f->wait = realloc(f->wait, (f->nwait + 1) * sizeof(char *));
        f->wait[f->nwait++] = strdup(x);
      } else out(c, file_json(f), x);
      file_update(c, f);
    }
  } else if (is(t, "cancelDownloadFile")) {
    f->active = 0;
    answer_waiters(c, f, "Download was canceled");
    out(c, obj("ok", NULL), x);
    file_update(c, f);
  } else if (is(t, "deleteFile")) {
    f->active = 0;
    answer_waiters(c, f, "Download was canceled");
    if (f->exists) unlink(f->local);
    f->exists = f->nr = 0;
    out(c, obj("ok", NULL), x);
    file_update(c, f);
  } else {
    char m[200];
    snprintf(m, sizeof m, "Failed to parse JSON object as TDLib request: Unknown class \"%.100s\"", t);
    err(c, x, 400, m);
  }
  free(x);
  jfree(req);
}

static int any_active(client *c) {
  for (int i = 0; i < c->nfiles; i++) if (c->files[i].active) return 1;
  return 0;
}

static void *worker(void *arg) {
  client *c = arg;
  pthread_mutex_lock(&c->mu);
  while (!c->stop) {
    if (!c->in_h) {
      if (any_active(c)) {
        struct timespec t;
        clock_gettime(CLOCK_REALTIME, &t);
        t.tv_nsec += TICK_MS * 1000000L;
        if (t.tv_nsec >= 1000000000L) { t.tv_sec++; t.tv_nsec -= 1000000000L; }
        pthread_cond_timedwait(&c->cv_in, &c->mu, &t);
      } else pthread_cond_wait(&c->cv_in, &c->mu);
    }
    char *req = pop(&c->in_h, &c->in_t);
    pthread_mutex_unlock(&c->mu);
    if (req) { handle(c, req); free(req); }
    if (now_ms() >= c->next_tick) {
      c->next_tick = now_ms() + TICK_MS;
      step_downloads(c);
    }
    pthread_mutex_lock(&c->mu);
  }
  pthread_mutex_unlock(&c->mu);
  return NULL;
}

/* ---------- the five functions ---------- */

void *td_json_client_create(void) {
  client *c = calloc(1, sizeof(client));
  pthread_mutex_init(&c->mu, NULL);
  pthread_cond_init(&c->cv_in, NULL);
  pthread_cond_init(&c->cv_out, NULL);
  load_data(c);
  set_state(c, WAIT_PARAMS);
  pthread_create(&c->th, NULL, worker, c);
  return c;
}

void td_json_client_send(void *client_ptr, const char *request) {
  client *c = client_ptr;
  if (c && request) push(c, &c->in_h, &c->in_t, strdup(request), &c->cv_in);
}

const char *td_json_client_receive(void *client_ptr, double timeout) {
  client *c = client_ptr;
  if (!c) return NULL;
  pthread_mutex_lock(&c->mu);
  if (!c->out_h && timeout > 0) {
    struct timespec t;
    clock_gettime(CLOCK_REALTIME, &t);
    long long ns = t.tv_nsec + (long long)(timeout * 1e9);
    t.tv_sec += ns / 1000000000LL; t.tv_nsec = ns % 1000000000LL;
    while (!c->out_h && !c->stop && pthread_cond_timedwait(&c->cv_out, &c->mu, &t) != ETIMEDOUT) {}
  }
  if (c->stop) { pthread_mutex_unlock(&c->mu); return NULL; }
  free(c->last);
  c->last = pop(&c->out_h, &c->out_t);
  pthread_mutex_unlock(&c->mu);
  return c->last;
}

/* only the requests TDLib runs synchronously: the log settings */
const char *td_json_client_execute(void *client_ptr, const char *request) {
  static __thread char *answer;
  (void)client_ptr;
  J *req = request ? jparse(request) : NULL;
  const char *t = jstr(req, "@type");
  J *o = is(t, "setLogVerbosityLevel") ? obj("ok", NULL)
       : is(t, "getLogVerbosityLevel") ? obj("logVerbosityLevel", "verbosity_level", I(2), NULL)
       : obj("error", "code", I(400), "message", S("The method can't be executed synchronously"), NULL);
  char *extra = rawjson(jget(req, "@extra"));
  if (extra) { jadd(o, "@extra", jparse(extra)); free(extra); }
  free(answer);
  answer = rawjson(o);
  jfree(o);
  jfree(req);
  return answer;
}

void td_json_client_destroy(void *client_ptr) {
  client *c = client_ptr;
  if (!c) return;
  pthread_mutex_lock(&c->mu);
  c->stop = 1;
  pthread_cond_broadcast(&c->cv_in);
  pthread_cond_broadcast(&c->cv_out);
  pthread_mutex_unlock(&c->mu);
  pthread_join(c->th, NULL);
  pthread_mutex_lock(&c->mu);
  for (char *s; (s = pop(&c->in_h, &c->in_t)) || (s = pop(&c->out_h, &c->out_t));) free(s);
  for (int i = 0; i < c->nfiles; i++) {
    for (int k = 0; k < c->files[i].nwait; k++) free(c->files[i].wait[k]);
    free(c->files[i].wait); free(c->files[i].src); free(c->files[i].name);
  }
  for (int i = 0; i < c->nchats; i++) free(c->chats[i].m);
  free(c->files); free(c->chats); free(c->last);
  c->files = NULL; c->chats = NULL; c->last = NULL; c->nfiles = c->nchats = 0;
  jfree(c->data);
  c->data = NULL;
  pthread_mutex_unlock(&c->mu);
  /* the client itself, with its lock and conditions, stays: a receive still waiting on another
     thread wakes on them and returns NULL */
}
