package cn.com.norvezo.ou.client;

import cn.com.norvezo.ou.model.DepartmentModel;
import cn.com.norvezo.ou.model.PostModel;
import cn.com.norvezo.ou.model.RoleModel;
import cn.com.norvezo.ou.model.UserModel;
import cn.com.norvezo.ou.model.VirtualDeptModel;
import cn.com.norvezo.ou.model.VirtualOrgModel;
import cn.com.norvezo.ou.model.VirtualUserModel;
import cn.com.norvezo.stub.SeedData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the workflow server's organisation service: users, departments, roles, posts and
 * virtual organisations of the one seeded organisation (stubs/seed.txt).
 */
public class OuClient {
    private static String org() {
        return SeedData.first("org", null)[0];
    }

    public String getUserOrgCode(String userid) {
        return SeedData.first("user", new String[] {userid}) == null ? null : org();
    }

    public boolean validUser(String orgcode, String userid, String pwd) {
        return org().equals(orgcode) && SeedData.first("user", new String[] {userid, pwd}) != null;
    }

    public boolean isRole(String userid, String role) {
        String[] u = SeedData.first("user", new String[] {userid});
        return u != null && ("," + u[4] + ",").indexOf("," + role + ",") != -1;
    }

    public UserModel getUserByCode(String orgcode, String userid) {
        String[] u = SeedData.first("user", new String[] {userid});
        return u == null || !org().equals(orgcode) ? null : user(u);
    }

    /** The departments under parent ("" for all), by their dotted codes. */
    public DepartmentModel[] getAllSubDeps(String orgcode, String parent) {
        List rows = SeedData.find("dept", null);
        List list = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            String[] d = (String[]) rows.get(i);
            if (parent.equals("") || d[0].startsWith(parent + ".")) {
                DepartmentModel m = new DepartmentModel();
                m.setOrgCode(orgcode);
                m.setCode(d[0]);
                m.setDepartName(d[1]);
                m.setParentCode(d[0].indexOf('.') == -1 ? "" : d[0].substring(0, d[0].lastIndexOf('.')));
                list.add(m);
            }
        }
        return (DepartmentModel[]) list.toArray(new DepartmentModel[list.size()]);
    }

    public VirtualDeptModel[] getAllSubDepsInVOrg(String orgcode, String vorgcode) {
        List rows = SeedData.find("vdept", new String[] {vorgcode});
        VirtualDeptModel[] depts = new VirtualDeptModel[rows.size()];
        for (int i = 0; i < depts.length; i++) {
            String[] d = (String[]) rows.get(i);
            depts[i] = new VirtualDeptModel();
            depts[i].setVorgCode(d[0]);
            depts[i].setDeptId(d[1]);
            depts[i].setParentId(d[2]);
            depts[i].setDeptName(d[3]);
        }
        return depts;
    }

    public PostModel[] getAllPositions(String orgcode) {
        List rows = SeedData.find("post", null);
        PostModel[] posts = new PostModel[rows.size()];
        for (int i = 0; i < posts.length; i++) {
            String[] p = (String[]) rows.get(i);
            posts[i] = new PostModel();
            posts[i].setId(Integer.parseInt(p[0]));
            posts[i].setParentPK(Integer.parseInt(p[1]));
            posts[i].setPostId(p[2]);
            posts[i].setPostName(p[3]);
            posts[i].setDeptCode(p[4]);
        }
        return posts;
    }

    public RoleModel[] getAllRoles(String orgcode) {
        return roles(SeedData.find("role", null));
    }

    /** The roles that some user of the virtual organisation holds. */
    public RoleModel[] getAllRolesInVOrg(String orgcode, String vorgcode) {
        List rows = SeedData.find("role", null);
        List held = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            String role = ((String[]) rows.get(i))[0];
            if (getUserByRoleInVorg(orgcode, vorgcode, role).length > 0) held.add(rows.get(i));
        }
        return roles(held);
    }

    /** The names of the user ids, in their order. */
    public String[] getNameByUid(String orgcode, String[] userids) {
        if (userids == null) return null;
        String[] names = new String[userids.length];
        for (int i = 0; i < names.length; i++) {
            String[] u = SeedData.first("user", new String[] {userids[i]});
            names[i] = u == null ? userids[i] : u[2];
        }
        return names;
    }

    public UserModel[] getUsersByDept(String orgcode, String deptcode, boolean bSubDept) {
        List rows = SeedData.find("user", null);
        List list = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            String[] u = (String[]) rows.get(i);
            if (u[3].equals(deptcode) || (bSubDept && u[3].startsWith(deptcode + "."))) list.add(user(u));
        }
        return (UserModel[]) list.toArray(new UserModel[list.size()]);
    }

    public VirtualUserModel[] getUserByDeptInVorg(String orgcode, String vorgcode, String deptid) {
        List rows = SeedData.find("vuser", new String[] {vorgcode, deptid});
        VirtualUserModel[] users = new VirtualUserModel[rows.size()];
        for (int i = 0; i < users.length; i++) {
            String[] v = (String[]) rows.get(i);
            users[i] = new VirtualUserModel();
            users[i].setVorgCode(v[0]);
            users[i].setDepartCode(v[1]);
            users[i].setCode(v[2]);
            users[i].setUserName(getNameByUid(orgcode, new String[] {v[2]})[0]);
            users[i].setUserOrgCode(orgcode);
        }
        return users;
    }

    public UserModel[] getUsersByRole(String orgcode, String role) {
        List rows = SeedData.find("user", null);
        List list = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            String[] u = (String[]) rows.get(i);
            if (isRole(u[0], role)) list.add(user(u));
        }
        return (UserModel[]) list.toArray(new UserModel[list.size()]);
    }

    public UserModel[] getUserByRoleInVorg(String orgcode, String vorgcode, String role) {
        UserModel[] all = getUsersByRole(orgcode, role);
        List list = new ArrayList();
        for (int i = 0; i < all.length; i++)
            if (!SeedData.find("vuser", new String[] {vorgcode, null, all[i].getCode()}).isEmpty()) list.add(all[i]);
        return (UserModel[]) list.toArray(new UserModel[list.size()]);
    }

    public VirtualOrgModel[] getVirtualOrgs(String orgcode) {
        List rows = SeedData.find("vorg", null);
        VirtualOrgModel[] orgs = new VirtualOrgModel[rows.size()];
        for (int i = 0; i < orgs.length; i++) {
            String[] v = (String[]) rows.get(i);
            orgs[i] = new VirtualOrgModel();
            orgs[i].setOrgCode(orgcode);
            orgs[i].setVorgCode(v[0]);
            orgs[i].setVorgName(v[1]);
        }
        return orgs;
    }

    private static UserModel user(String[] u) {
        UserModel m = new UserModel();
        m.setOrgCode(org());
        m.setCode(u[0]);
        m.setUserName(u[2]);
        m.setDepartCode(u[3]);
        return m;
    }

    private static RoleModel[] roles(List rows) {
        RoleModel[] roles = new RoleModel[rows.size()];
        for (int i = 0; i < roles.length; i++) {
            String[] r = (String[]) rows.get(i);
            roles[i] = new RoleModel();
            roles[i].setOrgCode(org());
            roles[i].setCode(r[0]);
            roles[i].setRoleName(r[1]);
        }
        return roles;
    }
}
